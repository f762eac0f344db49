/*
 * DnsResolver's lookups with their element type, for Kotlin callers: query asks one DNS server
 * (null when it fails), resolveDefault the app's resolver.
 */
package app.control

import java.net.InetAddress

object DnsResolver2 {
    fun query(type: Int, server: String, host: String): List<InetAddress>? =
        DnsResolver.lookupByServerUrl(type, server, host)?.filterIsInstance<InetAddress>()

    fun resolveDefault(host: String): List<InetAddress> = DnsResolver.lookupHost(host).filterIsInstance<InetAddress>()
}
