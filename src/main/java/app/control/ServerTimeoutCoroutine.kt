/*
 * Probes one DNS server host on the given network and chooses a timeout for it. The choice depends
 * on the tag parsed from the host string. The result is sent to the resolver holder as a Triple of
 * index, probe flag and timeout.
 */
package app.control

import android.net.Network
import app.dispatch.DnsResolverHolder
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class ServerTimeoutCoroutine(
    val host: String,
    val network: Network?,
    val dnsResolver: DnsResolverHolder,
    val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The pair's first value is forwarded as the flag; its second is the probed timeout.
        val serverTimeoutValuePair = DnsServerSelector.probe(host, network, false)
        val isDnsServerNode = serverTimeoutValuePair.first
        val connectionTimeoutValue = serverTimeoutValuePair.second
        val certificateHolderObject = index
        val nodeAddressValue = host
        var outboundType = ""
        val tagValue = y2.m_2.G0(y2.m_2.C0(y2.m_2.z0(nodeAddressValue, '#', ""), '&')).toString()
        // Servers routed through a detour, and system/DHCP servers, get a fixed timeout
        val timeoutValue1 = if (tagValue.isEmpty() || tagValue.equals("DIRECT", ignoreCase = true) || y2.m_2.f0(tagValue, '=')) {
            val nodeSchemeValue = y2.m_2.C0(nodeAddressValue, '#')
            if (y2.m_2.e0(nodeSchemeValue, "://", false)) {
                outboundType = y2.m_2.D0(nodeSchemeValue, "://").lowercase(Locale.ROOT)
            }
            // Only the matching branch can use the probed timeout; system or dhcp entries still
            // get 3000L.
            if (nodeSchemeValue.equals("system", ignoreCase = true) || outboundType == "system" || outboundType == "dhcp") {
                3000L
            } else {
                connectionTimeoutValue
            }
        } else {
            3000L
        }
        // The index comes first, so the receiver can match each result to the server it probed.
        val map2 = Triple(certificateHolderObject, isDnsServerNode, timeoutValue1)
        this.dnsResolver.send(map2)
    }
}
