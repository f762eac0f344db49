/*
 * The stored app preferences that PrefsStore keeps: the language, the outbound group the widget
 * names, always-on, the routing settings the VPN service builds its config from, and the
 * subscription address override, auto-connect when the app opens (enabled) and the read stamps of
 * notices by id, the routing state the rule screens edit (state), and the theme (ActionRunner 7).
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
    @JvmField val enabled: Boolean = false,
    @JvmField val readStamps: Map<String, String> = emptyMap(),
    @JvmField val state: ConfigState = ConfigState(),
    val theme: String? = null,
) {
    companion object {
        /**
         * The screens' copy: eleven value slots and a mask in which a set bit keeps the current
         * value: slot 4 (bit 4) the subscription override's switch, slot 5 (bit 5) its address,
         * slot 6 (bit 6) the read stamps, slot 10 (bit 12) the routing state; the other slots name
         * no field kept here.
         */
        @JvmStatic
        fun copy(node: ConfigNode, a: Boolean, b: Boolean, c: Any?, d: Any?, overrideOn: Boolean?, overrideUrl: String?,
                 readStamps: Map<String, String>?, h: Boolean, i: Any?, j: Any?, state: ConfigState?, mask: Int): ConfigNode {
            val override = node.subscriptionOverride
            return node.copy(
                subscriptionOverride = override.copy(
                    enabled = if (mask and 16 != 0) override.enabled else overrideOn!!,
                    baseUrl = if (mask and 32 != 0) override.baseUrl else overrideUrl!!,
                ),
                readStamps = if (mask and 64 != 0) node.readStamps else readStamps!!,
                state = if (mask and 4096 != 0) node.state else state!!,
            )
        }
    }
}
