/*
 * The stored app preferences that PrefsStore keeps: the language, the outbound group the widget
 * names, always-on, and the routing settings the VPN service builds its config from.
 */
package app.account

import kotlinx.serialization.Serializable
import settings.RoutingSettings

@Serializable
data class ConfigNode(
    val language: String? = null,
    val outboundGroup: String = "norvidex-proxy",
    val alwaysOn: Boolean = false,
    val routing: RoutingSettings = RoutingSettings(),
)
