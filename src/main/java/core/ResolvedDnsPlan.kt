/*
 * The DNS plan of a profile whose servers were chosen (or fell back): bootstrap resolves the other
 * servers' hosts, direct answers the profile's direct rules and the outbound hosts, remote answers
 * the rest.
 */
package core

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import profile.DnsConfig

class ResolvedDnsPlan(
    val dns: DnsConfig,
    val preferIpv6: Boolean,
    val strict: Boolean,
) : DnsPlan {
    /**
     * Without a direct server, direct names go to bootstrap; dns-direct is added only when direct
     * is non-empty, so this tag always names a listed server.
     */
    private val directTag = if (dns.direct.isEmpty()) BOOTSTRAP else DIRECT

    /** Suffix rules of the profile; none in strict mode. */
    private val directSuffixes = if (strict) emptyList() else dns.rules.map { it.trim().trimStart('.').lowercase() }.filter { it.isNotEmpty() }

    /**
     * A null host or an IP literal gets null, meaning the default resolver. A name matches a
     * suffix exactly or after a dot: with rule ".Example.com", stored as "example.com",
     * "cdn.example.com" matches and "badexample.com" does not.
     */
    override fun resolverFor(host: String?): String? {
        val name = host?.lowercase() ?: return null
        if (PlatformDnsTransport.parseLiteral(name) != null) return null
        return directTag.takeIf { directSuffixes.any { name == it || name.endsWith(".$it") } }
    }

    override fun defaultResolver(): String = directTag

    override fun finalServer(): String = REMOTE

    /**
     * Only the first address of each list is used; bootstrap and remote need at least one, or
     * first() throws. Servers named by host resolve through bootstrap, which itself gets no
     * resolver.
     */
    override fun dnsObject(): JsonObject = buildJsonObject {
        putJsonArray("servers") {
            add(dnsServer(BOOTSTRAP, dns.bootstrap.first(), null))
            dns.direct.firstOrNull()?.let { add(dnsServer(DIRECT, it, BOOTSTRAP)) }
            add(dnsServer(REMOTE, dns.remote.first(), BOOTSTRAP))
            dns.remoteSecondary.firstOrNull()?.let { add(dnsServer("dns-remote-2", it, BOOTSTRAP)) }
            // Strict mode drops the fallback server as well as the suffix rules.
            if (!strict) dns.remoteFallback.firstOrNull()?.let { add(dnsServer("dns-fallback", it, BOOTSTRAP)) }
        }
        putJsonArray("rules") {
            if (directSuffixes.isNotEmpty()) {
                addJsonObject {
                    putJsonArray("domain_suffix") { directSuffixes.forEach { add(JsonPrimitive(it)) } }
                    put("server", directTag)
                }
            }
        }
        // Names that no rule matched go to remote.
        put("final", REMOTE)
        put("strategy", if (preferIpv6) "prefer_ipv6" else "prefer_ipv4")
    }

    private companion object {
        const val BOOTSTRAP = "dns-bootstrap"
        const val DIRECT = "dns-direct"
        const val REMOTE = "dns-remote"
    }
}
