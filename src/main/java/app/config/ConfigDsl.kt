/*
 * Gathers ParallelFetchTask's four lookups for one subscription source into one JSON object:
 * the chosen server, an alternate, the IPv4 addresses and the address its URL resolved to.
 */
package app.config

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add

object ConfigDsl {
    fun gen(server: String, alternate: String?, addresses: List<String>?, resolved: String?): JsonObject = buildJsonObject {
        put("server", server)
        put("alternate", alternate)
        putJsonArray("addresses") { addresses.orEmpty().forEach { add(it) } }
        put("address", resolved)
    }
}
