/*
 * Shared semaphore permits cap concurrent calls, and each call returns its tag and latency as a
 * pair after passing them to the sink.
 */
package app.control

import app.control.LatencyTestCoroutine.Companion.resolveHost
import app.profile.ResolverSettings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore

// Measures one entry while holding a semaphore permit: resolves it, probes its
// latency when it has an address, queues entries that gave no latency, and
// reports the result to the sink.
suspend fun CoroutineScope.pooledFetch(
    limiter: Semaphore,
    hints: ConcurrentLinkedQueue<String>,
    sink: (String, Int) -> Unit,
    tag: String,
    server: String,
    hostCache: ConcurrentHashMap<String, HostResolveResult>,
    resolverSettings: ResolverSettings?,
    preferIpv6: Boolean,
    port: Int,
): Pair<String, Int> {
    // Acquired outside the try, so the finally block releases only a permit that is actually held.
    limiter.acquire()
    try {
        // A failed resolution becomes null instead of throwing, so the tag is still reported.
        val resolved = runCatching {
            resolveHost(hostCache, resolverSettings, preferIpv6, server)
        }
        var latency = 0
        val entry = resolved.getOrNull()
        // Entries with neither address count as unresolved and are never probed.
        val active = if (entry != null && (entry.addrV6 != null || entry.addrV4 != null)) entry else null
        active?.let { resolvedEntry ->
            latency = LatencyProbe.probe(resolvedEntry, PortLatencyTester(port))
        }
        // Zero means no latency, whether the entry was unprobed or probed, and active may be null
        // here.
        if (latency == 0) {
            hints.add(LatencyProbe.formatAddress(active))
        }
        sink(tag, latency)
        return Pair(tag, latency)
    } finally {
        limiter.release()
    }
}
