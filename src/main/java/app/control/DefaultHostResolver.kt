/*
 * ConfigBuilder's default hostResolver: a proxy's server name is the address that gets its own
 * node-N DNS server, while an IP literal (or no server) needs no resolver and gives null.
 */
package app.control

object DefaultHostResolver : (String?) -> String? {
    override fun invoke(server: String?): String? {
        val host = server?.trim()?.removeSurrounding("[", "]")
        if (host.isNullOrEmpty() || app.panel.HybridDnsResolver.isIpLiteral(host)) return null
        return host
    }
}
