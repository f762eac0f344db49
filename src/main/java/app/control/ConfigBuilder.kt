/*
 * Builds a JSON configuration string from proxy maps, lists of outbounds to URL-test and DNS rule
 * lines, and runs DNS-map loads one at a time under a shared mutex. buildConfig reads DNS servers
 * from the network's link properties and picks a primary DNS tag through DnsServerSelector. It
 * gives each resolved proxy server address a "node-N" tag and assembles log, certificate, dns,
 * outbounds and route sections. The volatile settings preferIpv6 and hostResolver are read on every
 * build, so a change applies from the next call.
 */
package app.control

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.dispatch.ConfigBuilder as DispatchConfigBuilder
import app.config.ConfigLambda
import app.config3.ApiConfig
import app.dns.DnsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object ConfigBuilder {
    /**
     * Held for the whole IO load in resolveDnsMap; kotlinx Mutex is not reentrant, so calling
     * resolveDnsMap while already holding it suspends forever.
     */
    val configMutex = Mutex()
    @Volatile
    var preferIpv6: Boolean = false
    /**
     * A null result makes that proxy fall back to the "dns" tag in its domain_resolver.
     */
    @Volatile
    var hostResolver: (String?) -> String? = DefaultHostResolver

    suspend fun buildConfig(context: Context, proxies: List<JsonObject>, testGroups: List<List<JsonObject>>, dnsRuleLines: List<String>, underlyingNetwork: Network?): String {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        // An explicit underlyingNetwork wins over the active network; if both are null, dnsServers
        // is empty.
        val network = underlyingNetwork ?: connectivityManager.activeNetwork
        val dnsServers: List<String> = network?.let { net ->
            connectivityManager.getLinkProperties(net)?.dnsServers?.mapNotNull { inetAddress ->
                inetAddress.hostAddress?.let { host ->
                    host.substringBefore('%')
                }
            }
        } ?: emptyList()
        val selected = DnsServerSelector.order(dnsServers)
        // Falls back from the selector's pick to the raw list's first server, then to a fixed
        // literal, so the tag is never null.
        val dnsPrimaryTag = DnsServerSelector.pick(selected, network) ?: dnsServers.firstOrNull() ?: "223.5.5.5"
        val routeFinal = ApiConfig.urlTestUrl
        // One entry per proxy, with nulls kept, so serverAddresses[index] at the proxy loop lines
        // up with proxies[index].
        val serverAddresses = proxies.map { proxy -> hostResolver((proxy["server"] as? JsonPrimitive)?.content) }
        val distinctServers = serverAddresses.filterNotNull().distinct()
        // Each server address gets its own DNS server tag
        val tagIndexMap = distinctServers.mapIndexed { index, server -> server to "node-$index" }.toMap(LinkedHashMap())
        val configObject = buildJsonObject {
            putJsonObject("log") {
                put("disabled", true)
            }
            put("certificate", CertificateHolder.toJson(CertificateSource.load(context)))
            putJsonObject("dns") {
                putJsonArray("servers") { DispatchConfigBuilder(7, tagIndexMap, dnsPrimaryTag).invoke(this) }
                put("strategy", "ipv4_only")
            }
            putJsonArray("outbounds") {
                // No DNS rule lines, no outbound for them.
                if (dnsRuleLines.isNotEmpty()) {
                    addJsonObject { ConfigLambda(14, dnsRuleLines).invoke(this) }
                }
                // Outbound order is the DNS-rule outbound, then one URL-test group per list of outbounds
                // tagged by its index, then the proxies, then direct last.
                for ((index, groupOutbounds) in testGroups.withIndex()) {
                    addJsonObject { UrlTestGroup(index, routeFinal, groupOutbounds).invoke(this) }
                }
                for ((index, proxyMap) in proxies.withIndex()) {
                    val serverAddress = serverAddresses[index]
                    // For example, with tags {a→node-0}, a proxy resolving to a gets "node-0", while one
                    // resolving to null or an untagged address gets "dns".
                    val resolverTag = serverAddress?.let { tagIndexMap[it] } ?: "dns"
                    // With preferIpv6 the resolver becomes an object holding the tag plus a prefer_ipv6
                    // strategy; otherwise it is just the tag value.
                    val domainResolver: JsonElement = if (preferIpv6) {
                        buildJsonObject {
                            put("server", resolverTag)
                            put("strategy", "prefer_ipv6")
                        }
                    } else {
                        JsonPrimitive(resolverTag)
                    }
                    add(JsonObject(proxyMap + Pair("domain_resolver", domainResolver)))
                }
                // Added on every build, even when proxies is empty.
                addJsonObject {
                    put("type", "direct")
                    put("tag", "direct")
                }
            }
            // The route section gets underlyingNetwork itself, which can be null even when an active
            // network was used above.
            putJsonObject("route") { ConfigLambda(15, underlyingNetwork).invoke(this) }
        }
        return configObject.toString()
    }

    suspend fun resolveDnsMap(context: Context, forceDirectDns: Boolean, dnsRequest: DnsRequest): Map<String, String> {
        return configMutex.withLock {
            withContext(Dispatchers.IO, DnsLoadAction(forceDirectDns, context, dnsRequest))
        }
    }
}
