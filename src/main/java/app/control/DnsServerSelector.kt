/*
 * Chooses and warms DNS servers on the underlying network before the core starts.
 */
package app.control

import android.net.Network
import java.net.URI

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

    private fun hostOf(target: String): String? {
        val host = if ("://" in target) runCatching { URI(target).host }.getOrNull() else target.trim()
        if (host.isNullOrEmpty() || ':' in host || host.all { it.isDigit() || it == '.' }) return null
        return host
    }
}
