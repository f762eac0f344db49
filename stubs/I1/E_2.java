// Stand-in for R8's merged static class I1.E_2 (kotlin.collections.CollectionsKt and
// kotlin.comparisons helpers among others): the members the app calls.
package I1;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class E_2 {
    private E_2() {
    }

    /** listOf(element) */
    public static List F(Object element) {
        return Collections.singletonList(element);
    }

    /** asList(array) */
    public static List G(Object[] elements) {
        return Arrays.asList(elements);
    }

    /** compareBy(vararg selectors) */
    public static java.util.Comparator q(kotlin.jvm.functions.Function1... selectors) {
        return kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }

    /** compareValues(a, b) */
    public static int r(int a, int b) {
        return Integer.compare(a, b);
    }
}
