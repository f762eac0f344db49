// Stand-in for androidx.compose.runtime.Composer.Companion (minified J.k_2): a is the empty-slot marker.
package J;

public final class k_2 {
    public static final T_2 a = new T_2();

    private k_2() {
    }
}
