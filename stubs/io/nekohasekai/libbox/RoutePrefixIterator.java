// Stand-in for the sing-box core's io.nekohasekai.libbox.RoutePrefixIterator.
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

public class RoutePrefixIterator {
    private final Iterator<RoutePrefix> items;

    public RoutePrefixIterator(List<RoutePrefix> prefixes) {
        items = prefixes.iterator();
    }

    public boolean hasNext() {
        return items.hasNext();
    }

    public RoutePrefix next() {
        return items.next();
    }
}
