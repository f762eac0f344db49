/*
 * The user's own rules (ConfigNode.state.rules, which the routing and outbound rule pages edit) as
 * sing-box route rules, made the way the route builder makes a custom rule (ConfigBuilder kind 6):
 * the match from RoutingRules.putMatchers; block = reject, direct = norvidex-direct, otherwise the
 * proxy. A rule without a match (an outbound rule binds nodes and matches no traffic) makes none.
 */
package core

import android.content.Context
import app.control.RoutingRules
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import net.norvidex.app.NorvidexApp

object AppRules {
    fun load(context: Context): JsonArray =
        JsonArray(NorvidexApp.instance.settingsStore.snapshot().state.rules.mapNotNull { rule ->
            val match = buildJsonObject { RoutingRules.putMatchers(this, listOf(rule)) }
            if (match.isEmpty()) return@mapNotNull null
            val target = when (rule.action) {
                "block" -> "action" to "reject"
                "direct" -> "outbound" to "norvidex-direct"
                else -> "outbound" to "norvidex-proxy-domain"
            }
            JsonObject(match + (target.first to JsonPrimitive(target.second)))
        })
}
