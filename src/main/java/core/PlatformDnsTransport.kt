/*
 * The core's local DNS: names are resolved by the platform on the network the provider gives at
 * each lookup (the system default when it gives none).
 */
package core

import android.net.Network
import bridge.StringListIterator
import io.nekohasekai.libbox.LocalDNSTransport
import io.nekohasekai.libbox.StringIterator
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

class PlatformDnsTransport(private val provider: () -> Network?) : LocalDNSTransport {
    override fun lookup(network: String, domain: String): StringIterator {
        val current = provider()
        val all = current?.getAllByName(domain) ?: InetAddress.getAllByName(domain)
        val wanted = all.filter {
            when (network) {
                "ip4" -> it is Inet4Address
                "ip6" -> it is Inet6Address
                else -> true
            }
        }
        return StringListIterator(wanted.mapNotNull { it.hostAddress })
    }

    companion object {
        private val ipv4 = Regex("""\d{1,3}(\.\d{1,3}){3}""")
        private val ipv6 = Regex("""[0-9a-fA-F:.]*:[0-9a-fA-F:.]*""")

        /** The address a plain IP literal ("1.1.1.1", "::1", "[::1]") names; null for anything else. */
        fun parseLiteral(text: String): InetAddress? {
            val s = text.trim().removePrefix("[").removeSuffix("]")
            if (!ipv4.matches(s) && !ipv6.matches(s)) return null
            return runCatching { InetAddress.getByName(s) }.getOrNull()
        }
    }
}
