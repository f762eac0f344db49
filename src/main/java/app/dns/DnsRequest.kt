/*
 * How ConfigBuilder's DNS-map load looks a host up. Kind 17, the one in use, asks the app's resolver
 * (the system first, then plain DNS, fake-IP answers left out).
 */
package app.dns

import app.control.DnsResolver
import java.net.InetAddress

class DnsRequest(val kind: Int) : (String) -> List<InetAddress> {
    override fun invoke(host: String): List<InetAddress> = DnsResolver.lookupHost(host).filterIsInstance<InetAddress>()
}
