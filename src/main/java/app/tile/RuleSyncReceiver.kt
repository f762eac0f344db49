/*
 * Keeps an asynchronous broadcast open until the route mode has changed and the tile shows it.
 */
package app.tile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.control.RouteMode
import app.control.VpnManager
import kotlinx.coroutines.launch
import tile.TileHost

/** The broadcast that switches the route mode; the switch runs on TileHost's scope. */
class RuleSyncReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        TileHost.scope.launch { toggleRouteMode(context.applicationContext, pending) }
    }
}

// Switches between rule-based and global routing, then refreshes the tile.
suspend fun toggleRouteMode(appContext: Context, pending: BroadcastReceiver.PendingResult) {
    // Any mode other than RULE, not only GLOBAL, switches to RULE.
    val newMode = if (VpnManager.clashMode.value == RouteMode.RULE) {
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
