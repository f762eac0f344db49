package app.control

import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.vpn.NorvidexVpnService

/**
 * Coroutine body that stops the VPN by passing its service to NorvidexVpnService.stopVpn.
 */
class VpnServiceStopCoroutine(
    val service: NorvidexVpnService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NorvidexVpnService.stopVpn(service)
    }
}
