/*
 * An entry-proxy rule: the nodes named by tags are reached through the upstream proxy.
 */
package settings

import kotlinx.serialization.Serializable

@Serializable
data class EntryRule(
    val enabled: Boolean = true,
    val tags: List<String> = emptyList(),
    val proxy: Proxy = Proxy(),
) {
    /** The upstream proxy: type "http" or SOCKS5 otherwise; port as typed by the user. */
    @Serializable
    data class Proxy(
        val type: String = "socks",
        val server: String = "",
        val port: String = "",
        val authEnabled: Boolean = false,
        val username: String = "",
        val password: String = "",
        val tls: Boolean = false,
        val serverName: String = "",
    )
}
