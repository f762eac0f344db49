// Stand-in for androidx.compose.foundation.BackgroundKt (minified a_2 in the real package).
package androidx.compose.foundation;

public final class a_2 {
    private a_2() {
    }

    /** background(color, shape): colours are not drawn. */
    public static V.p_2 b(V.p_2 modifier, long color, Object shape) {
        return modifier;
    }
}
