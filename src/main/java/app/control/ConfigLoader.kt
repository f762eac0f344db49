/*
 * Builds the DNS map with the IPv6 preference flag and discards any failure.
 */
package app.control

import android.content.Context
import app.dns.DnsRequest

private class ConfigLoader(private val context: Context) {
	suspend fun load() {
		runCatching {
			ConfigBuilder.resolveDnsMap(context, AppFlags.preferIpv6, DnsRequest(17))
		}
	}
}
