// Stand-in for androidx.compose.foundation.layout.SizeKt (minified c_2 in the real package): sizes
// are not laid out here.
package androidx.compose.foundation.layout;

public final class c_2 {
    /** fillMaxSize */
    public static final V.p_2 c = V.m_2.a;

    private c_2() {
    }

    /** fillMaxWidth(fraction) */
    public static V.p_2 c(V.p_2 modifier, float fraction) {
        return modifier;
    }

    /** height */
    public static V.p_2 e(V.p_2 modifier, float height) {
        return modifier;
    }

    /** size */
    public static V.p_2 i(V.p_2 modifier, float size) {
        return modifier;
    }

    /** wrapContentWidth */
    public static V.p_2 o(V.p_2 modifier, V.f_2 alignment) {
        return modifier;
    }
}
