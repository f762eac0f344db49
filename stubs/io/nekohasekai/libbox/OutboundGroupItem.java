// Stand-in for the sing-box core's io.nekohasekai.libbox.OutboundGroupItem: an outbound and its last URL test.
package io.nekohasekai.libbox;

public final class OutboundGroupItem {
    private final String tag;
    private final long urlTestTime;
    private final int urlTestDelay;

    public OutboundGroupItem(String tag, long urlTestTime, int urlTestDelay) {
        this.tag = tag;
        this.urlTestTime = urlTestTime;
        this.urlTestDelay = urlTestDelay;
    }

    public String getTag() {
        return tag;
    }

    public long getUrlTestTime() {
        return urlTestTime;
    }

    public int getUrlTestDelay() {
        return urlTestDelay;
    }
}
