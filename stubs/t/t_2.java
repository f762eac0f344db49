// Stand-in for ColumnMeasurePolicy (minified t.t_2): marks a node as a column.
package t;

public final class t_2 {
    t_2() {
    }

    @Override
    public String toString() {
        return "column";
    }
}
