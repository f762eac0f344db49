/*
 * A custom routing rule: its id, the matched value (name), the match type (DOMAIN-SUFFIX,
 * IP-CIDR, ...) and the action (block, direct, or proxy); an outbound rule instead binds nodes to
 * an exit.
 */
package app.account

import kotlinx.serialization.Serializable
import settings.EntryRule

@Serializable
data class RuleEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val action: String,
    /** The node tags an outbound rule binds (OutboundRule.nodes). */
    @JvmField val boundNodes: List<String> = emptyList(),
    /** An outbound rule's exit: the upstream proxy its bound nodes are chained behind. */
    @JvmField val proxy: EntryRule.Proxy = EntryRule.Proxy(),
    /** An outbound rule that is off keeps its bound nodes but chains none of them. */
    @JvmField val enabled: Boolean = true,
) : account.OutboundRule() {
    init {
        nodes = boundNodes
    }
}
