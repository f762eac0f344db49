// Stand-in for the sing-box core's io.nekohasekai.libbox.OutboundGroup: a selector/urltest group and its items.
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

/**
 * The stub lacks the core group's type, selectable and expand fields.
 */
public final class OutboundGroup {
    private final String tag;
    private final String selected;
    private final List<OutboundGroupItem> items;

    public OutboundGroup(String tag, String selected, List<OutboundGroupItem> items) {
        this.tag = tag;
        this.selected = selected;
        this.items = items;
    }

    public String getTag() {
        return tag;
    }

    public String getSelected() {
        return selected;
    }

    public OutboundGroupItemIterator getItems() {
        Iterator<OutboundGroupItem> it = items.iterator();
        return new OutboundGroupItemIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public OutboundGroupItem next() {
                return it.next();
            }
        };
    }
}
