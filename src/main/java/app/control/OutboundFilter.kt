package app.control

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Leaves out of latency tests and auto selection the outbounds that are not proxy nodes: groups, direct, block, dns and the app's own norvidex-* tags. */
object OutboundFilter {
    private val nonProxyTypes = setOf("direct", "block", "dns", "selector", "urltest")

    fun isExcluded(outbound: JsonObject): Boolean {
        val type = (outbound["type"] as? JsonPrimitive)?.contentOrNull
        val tag = (outbound["tag"] as? JsonPrimitive)?.contentOrNull.orEmpty()
        return type in nonProxyTypes || tag.startsWith("norvidex-")
    }
}
