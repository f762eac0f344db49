// Stand-in for kotlin.collections.CollectionsKt (readable name): random, as pick.
package collectionutil;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static Object pick(Collection<?> items) {
        return kotlin.collections.CollectionsKt.random(items, kotlin.random.Random.Default);
    }
}
