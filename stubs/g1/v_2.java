// Stand-in for androidx.core.view.WindowInsetsAnimationCompat.Impl21 (minified g1.v_2): g is dispatchOnStart.
package g1;

public final class v_2 {
    private v_2() {
    }

    /** dispatchOnStart(view, animation, bounds): no view here registers an insets animation callback, so none is told. */
    public static void g(android.view.View view, z_2 animation, C.s_2 bounds) {
    }
}
