package app.control

import java.net.InetAddress

/** Host lookup for ServiceCommandHandler's okhttp Dns role, through the app's resolver. */
object DnsLookup {
    fun resolve(hostname: String): List<InetAddress> = DnsResolver.lookupHost(hostname).filterIsInstance<InetAddress>()
}
