// Stand-in for androidx.compose.runtime.snapshots.SnapshotIdArrayBuilder (no Compose jar): a growable list of the
// snapshot ids below the windows, started from the given array (SnapshotIdSet adds to it).
package androidx.compose.runtime.snapshots;

import util.primitive.LongList;

public final class SnapshotIdArrayBuilder {
    public final LongList list;

    public SnapshotIdArrayBuilder(long[] array) {
        LongList list = new LongList(array == null ? 16 : array.length + 16);
        if (array != null) {
            for (long element : array) {
                list.add(element);
            }
        }
        this.list = list;
    }
}
