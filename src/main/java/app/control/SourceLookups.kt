/*
 * The lookups ParallelFetchTask runs for a subscription source over a network, besides
 * FirstNonNullLookup and NetworkNameFetch.
 */
package app.control

import android.net.Network
import app.subscription.SubscriptionSource
import java.net.Inet4Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The first alias that resolves on the network. */
suspend fun fetchAlternate(source: SubscriptionSource, network: Network): String? =
    DnsServerSelector.selectServer(source.aliases, network)

/** The addresses the source's hosts have on the network, then the candidates; null when there are none. */
suspend fun fetchCandidates(source: SubscriptionSource, network: Network, candidates: List<String>): List<String>? =
    withContext(Dispatchers.IO) {
        val resolved = source.hosts.flatMap { host -> runCatching { network.getAllByName(host).mapNotNull { it.hostAddress } }.getOrDefault(emptyList()) }
        (resolved + candidates).distinct().takeIf { it.isNotEmpty() }
    }

/** The IPv4 addresses among the entries, names replaced by their IPv4 addresses on the network. */
suspend fun filterV4(entries: List<String>, network: Network): List<String> = withContext(Dispatchers.IO) {
    entries.flatMap { entry ->
        runCatching { network.getAllByName(entry).filterIsInstance<Inet4Address>().mapNotNull { it.hostAddress } }.getOrDefault(emptyList())
    }.distinct()
}
