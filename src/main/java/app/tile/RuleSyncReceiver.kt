/*
 * Keeps an asynchronous broadcast open until the route mode has changed and the tile shows it.
 */
package app.tile

import android.content.BroadcastReceiver
import android.content.Context
import app.control.RouteMode
import app.control.VpnManager

// Switches between rule-based and global routing, then refreshes the tile.
suspend fun toggleRouteMode(appContext: Context, pending: BroadcastReceiver.PendingResult) {
    // Any mode other than RULE, not only GLOBAL, switches to RULE.
    val newMode = if (VpnManager.clashModeShadow.value == RouteMode.RULE) {
        RouteMode.GLOBAL
    } else {
        RouteMode.RULE
    }
    VpnManager.setRoutingMode(appContext, newMode)
    TileUpdater.update(appContext)
    // finish releases the broadcast result, so it must run last, after the mode change and tile
    // refresh.
    pending.finish()
}
