// Stand-in for ColumnMeasurePolicy under a readable name: marks a node as a column.
package arrange;

public final class ColumnPolicy {
    ColumnPolicy() {
    }

    @Override
    public String toString() {
        return "column";
    }
}
