// Stand-in for kotlin.collections.CollectionsKt (minified d2.n_2): collectionSizeOrDefault.
package d2;

import java.util.Collection;

public final class n_2 {
    private n_2() {
    }

    /** collectionSizeOrDefault(default): the size of a Collection, else the default */
    public static int l0(Iterable source, int defaultSize) {
        return source instanceof Collection ? ((Collection) source).size() : defaultSize;
    }
}
