// Stand-in for kotlin.collections.ArraysKt / SetsKt (minified d2.F_2): the members the app calls.
package d2;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class F_2 {
    private F_2() {
    }

    /** setOf(elements) */
    public static Set a0(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
