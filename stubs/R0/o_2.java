// Stand-in for androidx.compose.ui.unit.TextUnit's statics (minified R0.o_2): units are longs.
package R0;

public final class o_2 {
    /** Unspecified */
    public static final long c = 0L;

    private o_2() {
    }

    public static boolean a(long first, long second) {
        return first == second;
    }
}
