/*
 * One candidate network for bypassing the VPN: its interface name (empty when unknown), whether it
 * is Wi-Fi or Ethernet, and whether the system has validated its internet access. Compared by
 * identity, as a probe map key.
 */
package app.control;

import android.net.Network;

public final class NetworkInfo {

    public final Network network;
    public final String interfaceName;
    public final boolean wifiOrEthernet;
    public final boolean validated;

    public NetworkInfo(Network network, String interfaceName, boolean wifiOrEthernet, boolean validated) {
        this.network = network;
        this.interfaceName = interfaceName;
        this.wifiOrEthernet = wifiOrEthernet;
        this.validated = validated;
    }
}
