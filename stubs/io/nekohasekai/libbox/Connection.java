// Stand-in for the sing-box core's io.nekohasekai.libbox.Connection: one tracked connection.
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

public final class Connection {
    public final String id;
    public final String network;
    public final String protocol;
    public final String domain;
    public final String destination;
    public final String outbound;
    public final long uplinkTotal;
    public final long downlinkTotal;
    public final long createdAt;
    public final long closedAt;
    public final ProcessInfo processInfo;
    private final List<String> chain;

    public Connection(String id, String network, String protocol, String domain, String destination, String outbound,
                      long uplinkTotal, long downlinkTotal, long createdAt, long closedAt, ProcessInfo processInfo,
                      List<String> chain) {
        this.id = id;
        this.network = network;
        this.protocol = protocol;
        this.domain = domain;
        this.destination = destination;
        this.outbound = outbound;
        this.uplinkTotal = uplinkTotal;
        this.downlinkTotal = downlinkTotal;
        this.createdAt = createdAt;
        this.closedAt = closedAt;
        this.processInfo = processInfo;
        this.chain = chain;
    }

    /** host:port the connection goes to */
    public String displayDestination() {
        // The stub always returns the raw destination and ignores domain, whereas the core's
        // displayDestination gives domain:port when the destination is an IP and a domain is
        // known.
        return destination;
    }

    /** The outbounds the connection passes, first to last. */
    public StringIterator chain() {
        return iterate(chain);
    }

    static StringIterator iterate(List<String> values) {
        Iterator<String> it = values.iterator();
        return new StringIterator() {
            @Override
            public int len() {
                return values.size();
            }

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public String next() {
                return it.next();
            }
        };
    }
}
