/*
 * One host's resolution for a latency test: at most one IPv6 and one IPv4 address.
 */
package app.control

import java.net.InetAddress

data class HostResolveResult(val addrV6: InetAddress?, val addrV4: InetAddress?)
