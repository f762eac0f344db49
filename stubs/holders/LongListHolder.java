// Stand-in for the holder of an androidx.collection MutableLongList that the snapshot id set
// fills from its array of values below the windows.
package holders;

import util.primitive.LongList;

public final class LongListHolder {
    public Object value;

    public LongListHolder(long[] initial) {
        LongList list = new LongList(initial == null ? 16 : initial.length + 16);
        if (initial != null) {
            for (long element : initial) {
                list.add(element);
            }
        }
        this.value = list;
    }
}
