// Stand-in for RowScopeInstance (minified t.d0_2).
package t;

public final class d0_2 {
    private d0_2() {
    }

    /** weight(fill = true): a kept value. */
    public static V.p_2 a(V.p_2 modifier, float weight) {
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight, true);
    }
}
