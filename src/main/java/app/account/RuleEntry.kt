/*
 * A custom routing rule: its id, the matched value (name), the match type (DOMAIN-SUFFIX,
 * IP-CIDR, ...) and the action (block, direct, or proxy).
 */
package app.account

import kotlinx.serialization.Serializable

@Serializable
data class RuleEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val action: String,
    /** The node tags an outbound rule binds (OutboundRule.nodes). */
    @JvmField val boundNodes: List<String> = emptyList(),
) : account.OutboundRule() {
    init {
        nodes = boundNodes
    }
}
