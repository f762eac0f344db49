/*
 * How a built config resolves names: the dns block, the resolver of each outbound host, and the
 * server that answers what no rule matched.
 */
package core

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

interface DnsPlan {
    /** The DNS server tag for an outbound's server host, or null for the default one. */
    fun resolverFor(host: String?): String?

    fun defaultResolver(): String

    fun dnsObject(): JsonObject

    fun finalServer(): String
}

/**
 * One sing-box DNS server for an address such as "223.5.5.5", "udp://1.1.1.1:53",
 * "tls://dns.example" or "https://dns.example/dns-query". A server named by host is resolved
 * through resolver.
 */
internal fun dnsServer(tag: String, address: String, resolver: String?): JsonObject = buildJsonObject {
    val scheme = address.substringBefore("://", "").lowercase()
    val rest = address.substringAfter("://")
    val hostPort = rest.substringBefore('/')
    val path = rest.substringAfter('/', "")
    val host: String
    var port: Int? = null
    if (hostPort.startsWith("[")) {
        host = hostPort.substringAfter('[').substringBefore(']')
        port = hostPort.substringAfter("]:", "").toIntOrNull()
    } else if (hostPort.count { it == ':' } == 1) {
        host = hostPort.substringBefore(':')
        port = hostPort.substringAfter(':').toIntOrNull()
    } else {
        host = hostPort
    }
    put("type", scheme.ifEmpty { "udp" })
    put("tag", tag)
    put("server", host)
    if (port != null) put("server_port", port)
    if (path.isNotEmpty() && (scheme == "https" || scheme == "h3")) put("path", "/$path")
    if (resolver != null && PlatformDnsTransport.parseLiteral(host) == null) put("domain_resolver", resolver)
}
