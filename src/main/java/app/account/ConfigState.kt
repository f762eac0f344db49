/*
 * The routing state the rule screens edit, kept in the stored preferences (ConfigNode.state): a
 * text setting, the routing rules (custom rules and outbound rules with their bound nodes) and the
 * local HTTP / SOCKS5 port.
 */
package app.account

import kotlinx.serialization.Serializable

@Serializable
data class ConfigState(
    @JvmField val text: String = "",
    @JvmField val rules: List<RuleEntry> = emptyList(),
    @JvmField val port: Int = 7890,
) {
    companion object {
        /**
         * The screens' copy: seven value slots and a mask in which a set bit keeps the current
         * value; slot n stands at bit n + 4 (text 5, rules 7, port 11). Slots 2, 4, 5 and 6 name
         * no field kept here.
         */
        @JvmStatic
        fun copy(s: ConfigState, text: String?, b: Any?, rules: List<RuleEntry>?, d: Boolean, e: Any?, f: Boolean, port: Int, mask: Int) =
            ConfigState(
                if (mask and 32 != 0) s.text else text!!,
                if (mask and 128 != 0) s.rules else rules!!,
                if (mask and 2048 != 0) s.port else port,
            )

        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(s: ConfigState, text: String?, b: Any?, rules: List<RuleEntry>?, d: Boolean, e: Any?, f: Boolean, port: Int, mask: Int) =
            copy(s, text, b, rules, d, e, f, port, mask)
    }
}
