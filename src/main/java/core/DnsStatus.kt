/*
 * The DNS choice of the last built config, for the diagnostics screen.
 */
package core

import profile.DnsConfig

data class DnsSnapshot(
    val timeMillis: Long,
    val interfaceName: String,
    val preferIpv6: Boolean,
    val label: String?,
    val bootstrapIps: List<String>,
    val dns: DnsConfig?,
)

object DnsStatus {
    @Volatile var current: DnsSnapshot? = null
}
