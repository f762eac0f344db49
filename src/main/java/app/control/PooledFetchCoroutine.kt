/*
 * Shared semaphore permits cap concurrent calls, and each call returns its name and latency as a
 * pair after passing them to the sink.
 */
package app.control

import app.control.LatencyTestCoroutine.Companion.resolveHost
import app.profile.ResolverSettings as FetchOptions
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore

// Measures one entry while holding a semaphore permit: resolves it, probes its
// latency when it has an address, queues entries that gave no latency, and
// reports the result to the sink.
suspend fun CoroutineScope.pooledFetch(
    limiter: Semaphore,
    pendingQueue: ConcurrentLinkedQueue<String>,
    sink: (String, Int) -> Unit,
    name: String,
    host: String,
    cache: ConcurrentHashMap<String, HostResolveResult>,
    options: FetchOptions?,
    strict: Boolean,
    limit: Int,
): Pair<String, Int> {
    // Acquired outside the try, so the finally block releases only a permit that is actually held.
    limiter.acquire()
    try {
        // A failed resolution becomes null instead of throwing, so the name is still reported.
        val resolved = runCatching {
            resolveHost(cache, options, strict, host)
        }
        var latency = 0
        val entry = resolved.getOrNull()
        // Entries with neither address count as unresolved and are never probed.
        val active = if (entry != null && (entry.primary != null || entry.secondary != null)) entry else null
        active?.let { resolvedEntry ->
            latency = LatencyProbe.probe(resolvedEntry, ProbeLimit(limit))
        }
        // Zero means no latency, whether the entry was unprobed or probed, and active may be null
        // here.
        if (latency == 0) {
            pendingQueue.add(LatencyProbe.formatAddress(active))
        }
        sink(name, latency)
        return Pair(name, latency)
    } finally {
        limiter.release()
    }
}
