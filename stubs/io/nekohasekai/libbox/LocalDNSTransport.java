// Stand-in for the sing-box core's io.nekohasekai.libbox.LocalDNSTransport: resolves through the platform.
package io.nekohasekai.libbox;

public interface LocalDNSTransport {
    /** The addresses of domain as text; network is "ip", "ip4" or "ip6". */
    StringIterator lookup(String network, String domain) throws Exception;
}
