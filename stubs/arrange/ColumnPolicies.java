// Stand-in for androidx.compose.foundation.layout.ColumnKt under a readable name.
package arrange;

public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    public static ColumnPolicy column(Object arrangement, Object alignment, J.o_2 composer, int changed) {
        return new ColumnPolicy();
    }
}
