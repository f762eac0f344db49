package app.control

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import net.norvidex.app.NorvidexApp
import tile.TileHost

/** After the device boots, connects through BootAutoConnect (logged in, VPN consent, nodes). */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val pending = goAsync()
        TileHost.scope.launch { BootAutoConnect.run(NorvidexApp.instance, context.applicationContext, pending) }
    }
}
