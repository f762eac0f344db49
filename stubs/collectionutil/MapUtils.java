// Stand-in for kotlin.collections.MapsKt (readable name): mapOf(vararg pairs).
package collectionutil;

import kotlin.Pair;

public final class MapUtils {
    private MapUtils() {
    }

    public static Object mapOf(Pair... pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }
}
