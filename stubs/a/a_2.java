// Stand-in for an R8-merged static class (minified a.a_2): Modifier.clip among Compose helpers, and String.format.
package a;

public final class a_2 {
    private a_2() {
    }

    /** Modifier.clip(shape): nothing is drawn, so the modifier stays as it is. */
    public static V.p_2 V(V.p_2 modifier, Object shape) {
        return modifier;
    }

    /** Modifier.border(width, color, shape): nothing is drawn. */
    public static V.p_2 P(V.p_2 modifier, float width, long color, Object shape) {
        return modifier;
    }

    /** The content-capture manager's view-tree update: no content capture runs here. */
    public static void a0(X.c_2 manager, android.util.LongSparseArray values) {
    }

    /** String.format(format, args) */
    public static String z0(String format, Object... args) {
        return String.format(format, args);
    }
}
