/*
 * The DNS plan when the profile has no DNS: the platform resolves the direct hosts and the
 * outbound hosts, the first fallback server answers the rest.
 */
package plan

import core.CoreConfig
import core.DnsPlan
import core.dnsServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import net.norvidex.app.vpn.NorvidexVpnService

class DefaultDnsPlan(val request: CoreConfig) : DnsPlan {
    override fun resolverFor(host: String?): String? = LOCAL.takeIf { host?.lowercase() in request.directHosts }

    override fun defaultResolver(): String = LOCAL

    override fun finalServer(): String = REMOTE

    override fun dnsObject(): JsonObject = buildJsonObject {
        putJsonArray("servers") {
            addJsonObject {
                put("type", "local")
                put("tag", LOCAL)
            }
            add(dnsServer(REMOTE, NorvidexVpnService.FALLBACK_DNS.first(), null))
        }
        putJsonArray("rules") {
            if (request.directHosts.isNotEmpty()) {
                addJsonObject {
                    putJsonArray("domain") { request.directHosts.forEach { add(JsonPrimitive(it)) } }
                    put("server", LOCAL)
                }
            }
        }
        put("final", REMOTE)
        put("strategy", if (request.preferIpv6) "prefer_ipv6" else "prefer_ipv4")
    }

    private companion object {
        const val LOCAL = "dns-local"
        const val REMOTE = "dns-remote"
    }
}
