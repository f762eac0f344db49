/*
 * Resolves a name from the source's URLs over the given network, or returns null without resolving
 * when there are no URLs.
 */
package app.control

import android.net.Network
import app.control.DnsServerSelector
import app.subscription.SubscriptionSource
import kotlinx.coroutines.coroutineScope

internal class NetworkNameFetch(private val source: SubscriptionSource, private val network: Network) {
	suspend fun fetch() = source.urls.takeIf { it.isNotEmpty() }?.let { coroutineScope { DnsServerSelector.resolveName(it, network) } }
}
