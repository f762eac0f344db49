/*
 * Chooses one server string for a source over a network by trying each option in turn.
 */
package app.control

import android.net.Network
import app.control.DnsServerSelector
import app.subscription.SubscriptionSource

internal class FirstNonNullLookup(
	private val source: SubscriptionSource,
	private val network: Network,
	private val candidates: ArrayList<String>,
	private val fallback: List<String>,
) {
	/**
	 * The order is hosts plus aliases, then candidates, then the first fallback entry, then the
	 * first host; that last step throws if hosts is empty.
	 */
	suspend fun lookup() = DnsServerSelector.selectServer(source.hosts + source.aliases, network)
		?: DnsServerSelector.selectServer(candidates, network)
		?: fallback.firstOrNull()
		?: source.hosts.first()
}
