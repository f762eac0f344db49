/*
 * The stored app preferences that PrefsStore keeps: the language, the outbound group the widget
 * names, always-on, the routing settings the VPN service builds its config from, and the
 * subscription address override.
 */
package app.account

import kotlinx.serialization.Serializable
import settings.RoutingSettings
import settings.SubscriptionOverride

@Serializable
data class ConfigNode(
    val language: String? = null,
    val outboundGroup: String = "norvidex-proxy",
    val alwaysOn: Boolean = false,
    val routing: RoutingSettings = RoutingSettings(),
    val subscriptionOverride: SubscriptionOverride = SubscriptionOverride(),
)
