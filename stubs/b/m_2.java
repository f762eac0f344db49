// Stand-in for androidx.activity.ComponentActivity's statics (minified b.m_2).
package b;

public final class m_2 {
    public static int w;

    private m_2() {
    }
}
