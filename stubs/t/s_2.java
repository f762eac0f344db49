// Stand-in for androidx.compose.foundation.layout.ColumnKt (minified t.s_2).
package t;

public final class s_2 {
    private s_2() {
    }

    /** columnMeasurePolicy(arrangement, alignment, composer, changed). */
    public static t_2 a(Object arrangement, Object alignment, J.o_2 composer, int changed) {
        return new t_2();
    }
}
