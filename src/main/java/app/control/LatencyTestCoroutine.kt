/*
 * Measures latency for every usable outbound of the current profile and returns the results keyed
 * by tag. Each outbound with a tag, server and port becomes an async NodeLatencyTask, and all
 * tasks share one semaphore, one hint queue and one host cache. All results are awaited and merged
 * into a map, and any collected hints may then be turned into one summary log line. resolveHost
 * turns a host into at most one IPv6 and one IPv4 address, using the profile's resolver rules, and
 * caches one result per host in the shared map.
 */
package app.control

import app.profile.ResolverSettings
import app.routing.DomainMatcher
import app.service.ProgressListener
import io.nekohasekai.mobile.Mobile
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import net.norvidex.app.NorvidexApp

class LatencyTestCoroutine(
    val listener: ProgressListener,
) : suspend (CoroutineScope) -> Map<String, Int> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Int> {
        val (outbounds, snapshot) = NorvidexApp.get().profileRepository().loadOutbounds()
        val resolverSettings = snapshot.resolverSettings
        val preferIpv6 = snapshot.preferIpv6
        // Shared by every task in this run, so a repeated host is answered from the cache once a
        // result is stored; a fresh map is made on each run.
        val hostCache = ConcurrentHashMap<String, HostResolveResult>()

        // Outbounds with a tag, a server and a port
        val targets =
            outbounds.mapNotNull { outbound ->
                if (OutboundFilter.isExcluded(outbound)) return@mapNotNull null
                val tag = outbound["tag"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                val server = outbound["server"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                val port = outbound["server_port"]?.jsonPrimitive?.intOrNull ?: return@mapNotNull null
                Triple(tag, server, port)
            }

        // Every task is handed this one semaphore with 16 permits, so they all share that single
        // bound however many outbounds there are.
        val semaphore = Semaphore(16)
        // A concurrent queue because many tasks run at once and receive it; it is read only after
        // all of them have finished.
        val hints = ConcurrentLinkedQueue<String>()
        val jobs =
            targets.map { (tag, server, port) ->
                scope.async(
                    block =
                        NodeLatencyTask(
                            semaphore,
                            hints,
                            listener,
                            tag,
                            server,
                            hostCache,
                            resolverSettings,
                            preferIpv6,
                            port,
                        ),
                )
            }
        // awaitAll fails if any task fails, and if two outbounds share a tag, the later result
        // replaces the earlier one in the map.
        val latencies = jobs.awaitAll().toMap()

        val total = targets.size
        val hintLines = hints.toList()
        // The summary needs the core to be loaded and at least one hint; a failing or blank
        // summary is dropped without a log line.
        if (CoreBridge.core != null && hintLines.isNotEmpty()) {
            val summary =
                runCatching<String> { Mobile.latencySummary(total, hintLines.joinToString("\n")) }.getOrNull()
            val text = summary?.takeUnless { it.isBlank() }
            if (text != null) {
                val line = CoreBridge.sanitize(text.trim())
                if (line.isNotEmpty()) {
                    CoreBridge.emit(LogEntry(3, 8, line))
                }
            }
        }
        return latencies
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun resolveHost(
            hostCache: ConcurrentHashMap<String, HostResolveResult>,
            resolverSettings: ResolverSettings?,
            preferIpv6: Boolean,
            host: String,
        ): HostResolveResult {
            hostCache[host]?.let { return it }

            // DNS server for this host: per-host rule, then fallback rule, then first default server
            val customDnsServer =
                    resolverSettings?.let { settings ->
                        DomainMatcher.match(host, settings.hostMap)
                            ?: DomainMatcher.match(host, settings.fallbackMap)
                            ?: settings.defaultServers.firstOrNull()
                    }

            // Literal addresses go straight to InetAddress, which parses them without a DNS query,
            // while names go to the chosen DNS server or the default resolver.
            val addrs =
                    when {
                        // Dotted quad with one to three digits per part, such as 10.0.0.1.
                        Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}").matcher(host).matches() -> {
                            InetAddress.getAllByName(host).toList()
                        }

                        host.contains(':') && host.all { it.isLetterOrDigit() || it == ':' || it == '.' } -> {
                            // IPv6 literal
                            InetAddress.getAllByName(host).toList()
                        }

                        else -> {
                            // Query the configured DNS server if any, otherwise use the default resolver
                            // (record types: 1 = A, 28 = AAAA)
                            if (customDnsServer != null) {
                                // A is always queried, AAAA only when IPv6 is preferred, and a
                                // failed query counts as an empty list.
                                val v4 =
                                        DnsLookup.query(1, customDnsServer, host)
                                                ?: emptyList()
                                val v6 =
                                        if (preferIpv6) {
                                            DnsLookup.query(28, customDnsServer, host)
                                                    ?: emptyList()
                                        } else {
                                            emptyList()
                                        }
                                val merged = v6.plus(v4)
                                if (merged.isNotEmpty()) {
                                    merged
                                } else {
                                    // If the custom server returns nothing, the default resolver
                                    // is tried as well.
                                    DnsLookup.resolve(
                                            host,
                                    )
                                }
                            } else {
                                DnsLookup.resolve(host)
                            }
                        }
                    }

            val addrV6 = addrs.find { it is Inet6Address }
            val addrV4 = addrs.find { it is Inet4Address }

            val resolved =
                HostResolveResult(
                    addrV6 = if (preferIpv6) addrV6 else null,
                    addrV4 = addrV4
                )

            // If another task stored this host first, its result is returned instead, so every
            // caller in a run sees the same answer for a host.
            return hostCache.putIfAbsent(host, resolved) ?: resolved
        }
    }
}
