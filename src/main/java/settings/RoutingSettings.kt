/*
 * Routing settings: entry-proxy rules (not stored: NorvidexVpnService.buildConfig fills them from
 * the outbound rules, ConfigNode.state), per-app proxy (appMode "only" or "exclude" with
 * appPackages, anything else for all apps), the local proxy port and extra CA certificates (PEM).
 */
package settings

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RoutingSettings(
    @Transient val entryRules: List<EntryRule> = emptyList(),
    @Transient val entryRulesEnabled: Boolean = false,
    val appPackages: List<String> = emptyList(),
    val appMode: String = "all",
    val localPortEnabled: Boolean = false,
    val localPort: Int = 7890,
    val certificates: List<String> = emptyList(),
)
