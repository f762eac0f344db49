// Stand-in for the sing-box core's io.nekohasekai.libbox.ConnectionEvents: a batch of connection snapshots
// (new, updated or closed); reset drops what was known before.
package io.nekohasekai.libbox;

import java.util.List;

public final class ConnectionEvents {
    public final boolean reset;
    public final List<Connection> connections;

    public ConnectionEvents(boolean reset, List<Connection> connections) {
        this.reset = reset;
        this.connections = connections;
    }
}
