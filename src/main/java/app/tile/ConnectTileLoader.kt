/*
 * Refreshes the connect tile each time the VPN state, selected outbound or last error emits.
 */
package app.tile

import app.control.VpnManager
import kotlinx.coroutines.flow.combine
import net.norvidex.app.quick.ConnectTileService

suspend fun ConnectTileService.observeVpnState() {
    // combine waits until all three flows have emitted once. The values are dropped, so each
    // emission only triggers a refresh.
    combine(
        VpnManager.stateShadow,
        VpnManager.selectedOutboundShadow,
        VpnManager.lastErrorShadow,
    ) { _, _, _ ->
        Unit
    }.collect {
        TileUpdater.update(this)
    }
}
