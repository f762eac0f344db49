/*
 * One outbound's latency test in LatencyTestCoroutine: pooledFetch with the run's shared semaphore,
 * hint queue and host cache, probing the server's port.
 */
package app.control

import app.profile.ResolverSettings
import app.service.ProgressListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore

class NodeLatencyTask(
    private val limiter: Semaphore,
    private val hints: ConcurrentLinkedQueue<String>,
    private val listener: ProgressListener,
    private val tag: String,
    private val server: String,
    private val hostCache: ConcurrentHashMap<String, HostResolveResult>,
    private val resolverSettings: ResolverSettings?,
    private val preferIpv6: Boolean,
    private val port: Int,
) : suspend (CoroutineScope) -> Pair<String, Int> {
    override suspend fun invoke(scope: CoroutineScope): Pair<String, Int> =
        scope.pooledFetch(limiter, hints, listener, tag, server, hostCache, resolverSettings, preferIpv6, port)
}
