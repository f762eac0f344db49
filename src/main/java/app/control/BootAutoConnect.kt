/*
 * Runs after device boot to start the VPN automatically. It finishes the broadcast's PendingResult
 * on every path, including early returns and exceptions.
 */
package app.control

import android.content.BroadcastReceiver
import android.content.Context
import android.net.VpnService
import kotlinx.coroutines.delay
import net.norvidex.app.NorvidexApp

object BootAutoConnect {

    suspend fun run(app: NorvidexApp, context: Context, pendingResult: BroadcastReceiver.PendingResult) {
        try {
            // 等待节点列表加载，最多 20 次
            var attempts = 0
            // Makes at most 20 passes of 250 ms each, so it waits about 5 seconds at most; once
            // nodes appear, the remaining passes skip the delay.
            while (attempts < 20) {
                if (app.subscription.stateFlow.value.nodes.isEmpty()) delay(250)
                attempts++
            }
            if (!app.session.isLoggedIn()) return
            // A non-null intent means the user has not yet granted VPN consent, so the start is
            // skipped.
            if (VpnService.prepare(context) != null) return
            val nodes = app.subscription.stateFlow.value.nodes
            if (nodes.isEmpty()) return
            LogCollector.logError("\u5f00\u673a\u81ea\u52a8\u8fde\u63a5")
            VpnManager.startVpn(context)
        } finally {
            pendingResult.finish()
        }
    }
}
