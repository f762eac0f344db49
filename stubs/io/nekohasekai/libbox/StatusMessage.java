// Stand-in for the sing-box core's io.nekohasekai.libbox.StatusMessage: traffic counters in bytes.
package io.nekohasekai.libbox;

/**
 * Carries only traffic counters; the core's also reports memory, goroutines and connections.
 */
public final class StatusMessage {
    private long uplink;
    private long downlink;
    private long uplinkTotal;
    private long downlinkTotal;

    public StatusMessage(long uplink, long downlink, long uplinkTotal, long downlinkTotal) {
        this.uplink = uplink;
        this.downlink = downlink;
        this.uplinkTotal = uplinkTotal;
        this.downlinkTotal = downlinkTotal;
    }

    public long getUplink() {
        return uplink;
    }

    public long getDownlink() {
        return downlink;
    }

    public long getUplinkTotal() {
        return uplinkTotal;
    }

    public long getDownlinkTotal() {
        return downlinkTotal;
    }
}
