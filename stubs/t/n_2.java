// Stand-in for androidx.compose.foundation.layout.BoxKt (minified t.n_2).
package t;

public final class n_2 {
    private n_2() {
    }

    /** maybeCachedBoxMeasurePolicy: marks a node as a box. */
    public static s0.G_2 d(Object alignment, boolean propagateMinConstraints) {
        return new s0.G_2() {
            @Override
            public String toString() {
                return "box";
            }
        };
    }

    /** Box(modifier) with no content: an empty node. */
    public static void a(V.p_2 modifier, J.o_2 composer, int changed) {
        composer.add("box", null, null);
    }
}
