// Stand-in for kotlin.collections.ArraysKt (minified d2.l_2): the members the app calls, handing on to the real one.
package d2;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class l_2 {
    private l_2() {
    }

    /** toList() */
    public static List m0(Object[] array) {
        return ArraysKt.toList(array);
    }

    /** copyOfRange(fromIndex, toIndex) */
    public static byte[] Z(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
