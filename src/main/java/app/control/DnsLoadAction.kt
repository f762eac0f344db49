/*
 * Resolves the cached subscription's node server names to one address each through the request,
 * for ConfigBuilder.resolveDnsMap. ConfigLoader passes its IPv6 preference as the flag: when set, an
 * IPv6 answer is taken before an IPv4 one. Literals and names that fail to resolve are left out.
 */
package app.control

import android.content.Context
import app.dns.DnsRequest
import java.net.Inet6Address
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import net.norvidex.app.NorvidexApp

class DnsLoadAction(
    private val preferIpv6: Boolean,
    private val context: Context,
    private val request: DnsRequest,
) : suspend (CoroutineScope) -> Map<String, String> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, String> {
        val nodes = (context.applicationContext as NorvidexApp).subscription.getCachedConfig().first
        val hosts = nodes.mapNotNull { it["server"]?.jsonPrimitive?.contentOrNull }.filter { DefaultHostResolver(it) != null }.distinct()
        return hosts.mapNotNull { host ->
            val addresses = runCatching { request(host) }.getOrNull().orEmpty()
            val address = (if (preferIpv6) addresses.sortedByDescending { it is Inet6Address } else addresses).firstOrNull()
            address?.hostAddress?.let { host to it }
        }.toMap()
    }
}
