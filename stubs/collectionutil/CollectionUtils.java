// Stand-in for kotlin.collections.CollectionsKt (readable name): collectionSizeOrDefault.
package collectionutil;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOrDefault(Iterable<?> iterable, int fallback) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, fallback);
    }
}
