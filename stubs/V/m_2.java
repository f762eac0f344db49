// Stand-in for androidx.compose.ui.Modifier.Companion (minified V.m_2): a is the empty modifier.
package V;

public final class m_2 implements p_2 {
    public static final m_2 a = new m_2();

    private m_2() {
    }
}
