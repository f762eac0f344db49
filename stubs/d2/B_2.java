// Stand-in for kotlin.collections.MapsKt (minified d2.B_2): the members the app calls.
package d2;

import kotlin.collections.MapsKt;

public final class B_2 {
    private B_2() {
    }

    /** mapCapacity(expectedSize) */
    public static int Q(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** map + pair (a c2.i_2 or a kotlin.Pair) */
    public static <K, V> java.util.Map<K, V> U(java.util.Map<? extends K, ? extends V> map, Object pair) {
        java.util.LinkedHashMap result = new java.util.LinkedHashMap(map);
        put(result, pair);
        return result;
    }

    /** pairs.toMap() */
    public static java.util.Map V(Iterable pairs) {
        java.util.LinkedHashMap result = new java.util.LinkedHashMap();
        for (Object pair : pairs) {
            put(result, pair);
        }
        return result;
    }

    /** mapOf(vararg pairs) */
    public static java.util.Map S(Object[] pairs) {
        return V(java.util.Arrays.asList(pairs));
    }

    /** map.getValue(key) */
    public static Object P(Object key, java.util.Map map) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }

    private static void put(java.util.Map map, Object pair) {
        if (pair instanceof c2.i_2) {
            map.put(((c2.i_2) pair).e, ((c2.i_2) pair).f);
        } else {
            map.put(((kotlin.Pair) pair).getFirst(), ((kotlin.Pair) pair).getSecond());
        }
    }
}
