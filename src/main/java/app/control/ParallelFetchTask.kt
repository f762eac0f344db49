/*
 * Runs four lookups for one source and network concurrently, then passes their results to
 * ConfigDsl.gen.
 */
package app.control

import android.net.Network
import app.config.ConfigDsl
import app.subscription.SubscriptionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private class ParallelFetchTask(
	private val source: SubscriptionSource,
	private val network: Network,
	private val candidates: ArrayList<String>,
	private val fallback: List<String>,
) {
	// All four lookups start concurrently and are then awaited in order.
	suspend fun CoroutineScope.fetch() = run {
		val lookup = async { FirstNonNullLookup(source, network, candidates, fallback).lookup() }
		val alternate = async { fetchAlternate(source, network) }
		// filterV4 runs only on a non-null candidate result; a null result passes through as null.
		val filtered = async { fetchCandidates(source, network, candidates)?.let { filterV4(it, network) } }
		val name = async { NetworkNameFetch(source, network).fetch() }
		// Results keep a fixed argument order; a failure in any async child cancels the receiver
		// scope and is rethrown.
		ConfigDsl.gen(
			lookup.await(),
			alternate.await(),
			filtered.await(),
			name.await(),
		)
	}
}
