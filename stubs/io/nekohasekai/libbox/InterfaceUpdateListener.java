// Stand-in for the sing-box core's io.nekohasekai.libbox.InterfaceUpdateListener: told of the default interface.
package io.nekohasekai.libbox;

public interface InterfaceUpdateListener {
    void updateDefaultInterface(String interfaceName, int interfaceIndex, boolean isExpensive, boolean isConstrained);
}
