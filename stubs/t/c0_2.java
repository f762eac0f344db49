// Stand-in for RowMeasurePolicy (minified t.c0_2): marks a node as a row.
package t;

public final class c0_2 {
    c0_2() {
    }

    @Override
    public String toString() {
        return "row";
    }
}
