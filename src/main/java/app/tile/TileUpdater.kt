/*
 * Brings the connect tile up to date: the tile service sets its own tile from the VPN state;
 * any other caller asks the system to let the tile listen again.
 */
package app.tile

import android.content.ComponentName
import android.content.Context
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import app.control.ServiceState
import app.control.VpnManager
import net.norvidex.app.NorvidexApp
import net.norvidex.app.R
import net.norvidex.app.quick.ConnectTileService

object TileUpdater {
    fun update(context: Context) {
        if (context !is ConnectTileService) {
            TileService.requestListeningState(context, ComponentName(context, ConnectTileService::class.java))
            return
        }
        val tile = context.qsTile ?: return
        val state = VpnManager.state.value
        tile.state = if (state == ServiceState.STARTED) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        tile.label = context.getString(R.string.app_name)
        // The chosen node, or the automatic pick while the choice is automatic, as the widget names it.
        val chosen = VpnManager.selectedOutbound.value
        tile.subtitle = resolveSelectedOutboundDisplay(NorvidexApp.instance.subscription.state.value, chosen, chosen).takeIf { state == ServiceState.STARTED }
        tile.updateTile()
    }
}
