// Stand-in for the sing-box core's io.nekohasekai.libbox.Connections: the client-side connection table that
// event batches update; filterState and sortByDate shape what iterator returns.
package io.nekohasekai.libbox;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only date sorting is offered here, whereas the core's Connections can also sort by traffic and
 * by total traffic.
 */
public final class Connections {
    /** filterState values: all, active only, closed only. */
    public static final int STATE_ALL = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_CLOSED = 2;

    private final Map<String, Connection> byId = new LinkedHashMap<>();
    private List<Connection> view = new ArrayList<>();

    public synchronized void applyEvents(ConnectionEvents events) {
        if (events.reset) {
            byId.clear();
        }
        for (Connection connection : events.connections) {
            byId.put(connection.id, connection);
        }
        view = new ArrayList<>(byId.values());
    }

    public synchronized void filterState(int state) {
        List<Connection> kept = new ArrayList<>();
        for (Connection connection : byId.values()) {
            boolean closed = connection.closedAt != 0L;
            if (state == STATE_ALL || (state == STATE_ACTIVE) != closed) {
                kept.add(connection);
            }
        }
        view = kept;
    }

    /** Newest first. */
    public synchronized void sortByDate() {
        view.sort(Comparator.comparingLong((Connection c) -> c.createdAt).reversed());
    }

    public synchronized ConnectionIterator iterator() {
        Iterator<Connection> it = new ArrayList<>(view).iterator();
        return new ConnectionIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Connection next() {
                return it.next();
            }
        };
    }
}
