// Stand-in for androidx.compose.foundation.layout.RowKt (minified t.b0_2).
package t;

public final class b0_2 {
    private b0_2() {
    }

    /** rowMeasurePolicy(arrangement, alignment, composer, changed). */
    public static c0_2 a(Object arrangement, Object alignment, J.o_2 composer, int changed) {
        return new c0_2();
    }
}
