/*
 * Probes one DNS server host on the given network and chooses a timeout for it. The choice depends
 * on the tag parsed from the host string. The result is sent to the results channel as a Triple of
 * index, probe flag and timeout.
 */
package app.control

import android.net.Network
import app.dispatch.DnsProbeChannel
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class ServerTimeoutCoroutine(
    val host: String,
    val network: Network?,
    val results: DnsProbeChannel,
    val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The pair's first value is forwarded as the flag; its second is the probed timeout.
        val probed = DnsServerSelector.probe(host, network, false)
        val answered = probed.first
        val probedTimeout = probed.second
        var outboundType = ""
        val tagValue = host.substringAfter('#', "").substringBefore('&').trim()
        // Servers routed through a detour, and system/DHCP servers, get a fixed timeout
        val timeout = if (tagValue.isEmpty() || tagValue.equals("DIRECT", ignoreCase = true) || tagValue.contains('=')) {
            val nodeSchemeValue = host.substringBefore('#')
            if (nodeSchemeValue.contains("://")) {
                outboundType = nodeSchemeValue.substringBefore("://").lowercase(Locale.ROOT)
            }
            // Only the matching branch can use the probed timeout; system or dhcp entries still
            // get 3000L.
            if (nodeSchemeValue.equals("system", ignoreCase = true) || outboundType == "system" || outboundType == "dhcp") {
                3000L
            } else {
                probedTimeout
            }
        } else {
            3000L
        }
        // The index comes first, so the receiver can match each result to the server it probed.
        this.results.send(Triple(index, answered, timeout))
    }
}
