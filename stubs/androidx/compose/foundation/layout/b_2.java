// Stand-in for androidx.compose.foundation.layout.PaddingKt (minified b_2 in the real package).
package androidx.compose.foundation.layout;

public final class b_2 {
    private b_2() {
    }

    public static V.p_2 c(V.p_2 modifier, float all) {
        return modifier;
    }

    public static V.p_2 d(V.p_2 modifier, float horizontal, float vertical) {
        return modifier;
    }

    /** padding$default */
    public static V.p_2 g(V.p_2 modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier;
    }
}
