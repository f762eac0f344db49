/*
 * Parts of the config the service builds itself when the core's builder is not available.
 */
package core

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

object FallbackConfig {
    /** The certificate block: the system store plus the user's extra PEM certificates. */
    fun certificates(pems: List<String>): JsonObject = buildJsonObject {
        put("store", "system")
        putJsonArray("certificate") { pems.forEach { add(it) } }
    }
}
