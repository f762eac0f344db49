/*
 * Glue between the service's config and the core: the build request, and which inbounds need the
 * system network stack.
 */
package core

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

object ConfigFactory {
    /** Set to keep the core from asking the platform who owns a connection. */
    @Volatile var ownerLookupDisabled = false

    /** The request the core's builder reads: the node outbounds plus the start's settings. */
    fun buildRequest(nodes: List<JsonObject>, request: CoreConfig): String {
        val settings = Json.encodeToJsonElement(request) as JsonObject
        return JsonObject(settings + ("nodes" to JsonArray(nodes))).toString()
    }

    /** A tun inbound that names no stack gets the system one. */
    fun needsSystemStack(inbound: JsonElement): Boolean {
        val obj = inbound as? JsonObject ?: return false
        return (obj["type"] as? JsonPrimitive)?.content == "tun" && "stack" !in obj
    }
}
