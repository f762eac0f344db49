/*
 * Chooses and warms DNS servers on the underlying network before the core starts.
 */
package app.control

import android.net.Network
import android.os.SystemClock
import core.DnsProber
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DnsServerSelector {
    /** The system DNS servers worth trying, without blanks and repeats, in the system's order. */
    fun candidates(systemDns: List<String>): List<String> = systemDns.map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    /**
     * Looks up every host name among the targets (bare hosts or URLs) on the network, so the
     * answers are cached when the core needs them. Address literals need no lookup; failures are
     * skipped.
     */
    fun warm(targets: List<String>, network: Network) {
        targets.mapNotNull { hostOf(it) }.distinct().forEach { host ->
            runCatching { network.getAllByName(host) }
        }
    }

    /** ConfigBuilder's order of the link's DNS servers: the candidates, in the system's order. */
    fun order(servers: List<String>): List<String> = candidates(servers)

    /** The first server that answers on the network (core.DnsProber, cached results count). */
    suspend fun pick(servers: List<String>, network: Network?): String? =
        servers.firstOrNull { DnsProber.probe(it, network, false) }

    /**
     * Probes a server (fresh skips a cached result): whether it answered (null when the probe itself
     * failed) and a timeout for it, four times the answer's time within 500..3000 ms, else 3000.
     */
    suspend fun probe(server: String, network: Network?, fresh: Boolean): Pair<Boolean?, Long> {
        val start = SystemClock.elapsedRealtime()
        val answered = runCatching { DnsProber.probe(server, network, fresh) }.getOrNull()
        val timeout = if (answered == true) ((SystemClock.elapsedRealtime() - start) * 4).coerceIn(500L, 3000L) else 3000L
        return answered to timeout
    }

    /** The first entry (a host, address or URL) whose host resolves on the network; a literal counts at once. */
    suspend fun selectServer(targets: List<String>, network: Network): String? = withContext(Dispatchers.IO) {
        targets.firstOrNull { target -> target.isNotBlank() && hostOf(target).let { it == null || runCatching { network.getAllByName(it) }.isSuccess } }
    }

    /** The address the first resolvable URL's host has on the network. */
    suspend fun resolveName(urls: List<String>, network: Network): String? = withContext(Dispatchers.IO) {
        urls.firstNotNullOfOrNull { url -> hostOf(url)?.let { runCatching { network.getAllByName(it).first().hostAddress }.getOrNull() } }
    }

    private fun hostOf(target: String): String? {
        val host = if ("://" in target) runCatching { URI(target).host }.getOrNull() else target.trim()
        if (host.isNullOrEmpty() || ':' in host || host.all { it.isDigit() || it == '.' }) return null
        return host
    }
}
