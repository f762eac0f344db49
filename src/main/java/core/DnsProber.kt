/*
 * Checks whether DNS servers answer, by asking each for the panel's host through
 * app.control.DnsResolver. Results are kept per server and network.
 */
package core

import android.net.Network
import app.control.DnsResolver
import endpoints.ApiEndpoints
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object DnsProber {
    /** "server@networkHandle" to whether it answered. */
    val cache = ConcurrentHashMap<String, Boolean>()

    /** The system's DNS servers that are plain addresses, in order, once each. */
    fun candidates(systemDns: List<String>): List<String> =
        systemDns.filter { PlatformDnsTransport.parseLiteral(it) != null }.distinct()

    /** Probes all candidates at once, so the probes after it find their results cached. */
    suspend fun warmUp(candidates: List<String>, network: Network?) {
        coroutineScope { candidates.map { async { probe(it, network, true) } }.awaitAll() }
    }

    /** Whether server answers an A query; fresh skips a cached result. */
    suspend fun probe(server: String, network: Network?, fresh: Boolean): Boolean {
        val key = "$server@${network?.networkHandle ?: 0L}"
        if (!fresh) cache[key]?.let { return it }
        val host = ApiEndpoints.apiHost.ifBlank { "connectivitycheck.gstatic.com" }
        val answered = withContext(Dispatchers.IO) { DnsResolver.lookupByServerUrl(1, server, host) != null }
        cache[key] = answered
        return answered
    }
}
