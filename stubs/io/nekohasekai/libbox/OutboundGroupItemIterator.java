// Stand-in for the sing-box core's io.nekohasekai.libbox.OutboundGroupItemIterator.
package io.nekohasekai.libbox;

public interface OutboundGroupItemIterator {
    boolean hasNext();

    OutboundGroupItem next();
}
