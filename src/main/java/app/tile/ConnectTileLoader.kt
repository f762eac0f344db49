/*
 * Refreshes the connect tile each time the VPN state, selected outbound, last error or automatic
 * pick emits.
 */
package app.tile

import app.control.NodeAutoSelector
import app.control.VpnManager
import kotlinx.coroutines.flow.combine
import net.norvidex.app.quick.ConnectTileService

suspend fun ConnectTileService.observeVpnState() {
    // combine waits until all four flows have emitted once. The values are dropped, so each
    // emission only triggers a refresh.
    combine(
        VpnManager.state,
        VpnManager.selectedOutbound,
        VpnManager.lastError,
        NodeAutoSelector.selectedNodeState,
    ) { _, _, _, _ ->
        Unit
    }.collect {
        TileUpdater.update(this)
    }
}
