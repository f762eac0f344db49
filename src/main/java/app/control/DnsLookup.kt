/*
 * DnsResolver's lookups with their element type, for Kotlin callers: query asks one DNS server
 * (null when it fails), resolve the app's resolver (also ServiceCommandHandler's okhttp Dns role).
 */
package app.control

import java.net.InetAddress

object DnsLookup {
    fun query(type: Int, server: String, host: String): List<InetAddress>? =
        DnsResolver.lookupByServerUrl(type, server, host)?.filterIsInstance<InetAddress>()

    fun resolve(hostname: String): List<InetAddress> = DnsResolver.lookupHost(hostname).filterIsInstance<InetAddress>()
}
