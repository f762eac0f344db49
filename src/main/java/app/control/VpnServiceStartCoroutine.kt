/*
 * Coroutine body that starts the VPN by passing its service to NorvidexVpnService.startVpn.
 */
package app.control

import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.vpn.NorvidexVpnService

class VpnServiceStartCoroutine(
    val service: NorvidexVpnService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NorvidexVpnService.startVpn(service)
    }
}
