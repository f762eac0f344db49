/*
 * One host's resolution for a latency test: at most one IPv6 and one IPv4 address. primary and
 * secondary are the names PooledFetchCoroutine reads.
 */
package app.control

import java.net.InetAddress

data class HostResolveResult(val addrV6: InetAddress?, val addrV4: InetAddress?) {
    val primary: InetAddress? get() = addrV6
    val secondary: InetAddress? get() = addrV4
}
