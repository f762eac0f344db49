// Stand-in for androidx.compose.foundation.layout.SizeKt (minified c_2 in the real package).
package androidx.compose.foundation.layout;

public final class c_2 {
    private c_2() {
    }

    /** fillMaxWidth(fraction): sizes are not laid out here. */
    public static V.p_2 c(V.p_2 modifier, float fraction) {
        return modifier;
    }
}
