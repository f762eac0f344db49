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
}
