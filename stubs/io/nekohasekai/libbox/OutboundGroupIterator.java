// Stand-in for the sing-box core's io.nekohasekai.libbox.OutboundGroupIterator.
package io.nekohasekai.libbox;

public interface OutboundGroupIterator {
    boolean hasNext();

    OutboundGroup next();
}
