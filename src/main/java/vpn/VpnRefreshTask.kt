/*
 * Launched by AppLifecycleObserver when the app comes to the foreground or goes to the background
 * while the VPN runs (kind 2): polls the core's stats again, which it does only while the app is
 * in the foreground (VpnManager.ready).
 */
package vpn

import app.control.VpnManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class VpnRefreshTask(private val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VpnManager.pollStats()
    }
}
