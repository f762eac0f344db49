/*
 * Binary search over the ascending array of values below a SnapshotIdSet's windows.
 */
package app.bits;

import java.util.Arrays;

public final class SortedLongs {
    private SortedLongs() {
    }

    // The index of value, or -(insertion point)-1 when it is absent.
    public static int binarySearch(long[] values, long value) {
        return Arrays.binarySearch(values, value);
    }
}
