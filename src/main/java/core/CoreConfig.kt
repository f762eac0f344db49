/*
 * What the service asks the core's config builder for: the chosen node, rule files, app lists,
 * DNS and routing extras of one start.
 */
package core

import app.control.RouteMode
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import profile.DnsConfig
import settings.EntryRule

@Serializable
data class CoreConfig(
    val selectedTag: String?,
    val rulesPath: String,
    val preferIpv6: Boolean,
    val includePackages: List<String>,
    val excludePackages: List<String>,
    val apiHost: String,
    val certificates: List<String>,
    val mode: String,
    val dns: DnsConfig?,
    val directHosts: List<String>,
    val entryRules: List<EntryRule>,
    val localPort: Int?,
    val appRules: JsonArray,
    val cachePath: String,
) {
    /** In global mode every name goes to the remote DNS; the profile's direct DNS rules are dropped. */
    val strictDns: Boolean get() = mode == RouteMode.GLOBAL.label
}
