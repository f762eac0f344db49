/*
 * Collects query candidates from the service's DNS servers and picks one against its underlying
 * network.
 */
package app.control

import net.norvidex.app.vpn.NorvidexVpnService

internal class NetworkLookupTask(private val service: NorvidexVpnService) {

    suspend fun lookup(): Any? {
        val queries = DnsServerSelector.order(service.systemDnsServers())
        return DnsServerSelector.pick(queries, service.underlyingNetwork())
    }
}
