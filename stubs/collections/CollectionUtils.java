// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (prefix-stripped name).
package collections;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
