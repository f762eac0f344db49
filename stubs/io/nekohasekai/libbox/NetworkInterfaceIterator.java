// Stand-in for the sing-box core's io.nekohasekai.libbox.NetworkInterfaceIterator.
package io.nekohasekai.libbox;

public interface NetworkInterfaceIterator {
    boolean hasNext();

    NetworkInterface next();
}
