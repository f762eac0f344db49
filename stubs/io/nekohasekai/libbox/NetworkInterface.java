// Stand-in for the sing-box core's io.nekohasekai.libbox.NetworkInterface: one platform interface.
package io.nekohasekai.libbox;

public class NetworkInterface {
    public int index;
    public int mtu;
    public String name;
    public StringIterator addresses;
}
