/*
 * A profile's DNS servers by role, each an address such as "223.5.5.5" or
 * "https://dns.example/dns-query", and its direct rules (domain suffixes).
 */
package profile

import kotlinx.serialization.Serializable

@Serializable
data class DnsConfig(
    val bootstrap: List<String> = emptyList(),
    val remote: List<String> = emptyList(),
    val remoteFallback: List<String> = emptyList(),
    val direct: List<String> = emptyList(),
    val remoteSecondary: List<String> = emptyList(),
    val rules: List<String> = emptyList(),
)
