// Stand-in for androidx.compose.ui.graphics.Color's statics (minified c0.p_2): colours are ARGB longs.
package c0;

public final class p_2 {
    /** Black */
    public static final long b = 0xFF000000L;
    /** Unspecified */
    public static final long g = 0L;

    private p_2() {
    }

    /** copy(alpha) */
    public static long b(float alpha, long color) {
        return (color & 0xFFFFFFL) | ((long) Math.round(alpha * 255) << 24);
    }

    public static boolean c(long first, long second) {
        return first == second;
    }
}
