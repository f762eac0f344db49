/*
 * The subscription payload: a JSON object whose "outbounds" are the nodes as sing-box outbounds,
 * beside the profile settings (DNS, IPv6 preference, routing mode, resolver URLs).
 */
package app.subscription

import app.panel.JsonCodec
import app.profile.ResolverSettings
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import profile.DnsConfig

@Serializable
data class SubscriptionProfile(
    val dns: DnsConfig? = null,
    val preferIpv6: Boolean = false,
    val mode: String = "rule",
    val config: ResolverUrls? = null,
) {
    /** How node server names are resolved outside the core: names under the direct rules ask the
     *  direct server (else the bootstrap one), all others the remote servers. */
    val resolverSettings: ResolverSettings?
        get() = dns?.let { d ->
            ResolverSettings(d.direct.firstOrNull()?.let { s -> d.rules.associateWith { s } }.orEmpty(),
                d.bootstrap.firstOrNull()?.let { s -> d.rules.associateWith { s } }.orEmpty(), d.remote + d.remoteFallback)
        }
}

/** The DoH address lists the core is prewarmed with. */
@Serializable
data class ResolverUrls(
    val clearUrls: List<String> = emptyList(),
    val directUrls: List<String> = emptyList(),
    val domesticUrls: List<String> = emptyList(),
    val fallbackUrls: List<String> = emptyList(),
)

/** The outbounds that are nodes (they name a server), and the profile. */
fun parsePayload(text: String): Pair<List<JsonObject>, SubscriptionProfile> {
    val root = JsonCodec.json.parseToJsonElement(text).jsonObject
    val nodes = root["outbounds"]?.jsonArray.orEmpty().map { it.jsonObject }.filter { "server" in it }
    return nodes to JsonCodec.json.decodeFromJsonElement(SubscriptionProfile.serializer(), root)
}

fun decodeSubscription(text: String): List<NodeMeta> =
    parsePayload(text).first.mapNotNull { node ->
        val tag = node["tag"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
        val type = node["type"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
        NodeMeta(tag, type, null, type in NodeHelpers.udpProtocols)
    }
