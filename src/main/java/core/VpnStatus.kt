/*
 * The service's view of the VPN state: a thin facade over app.control.VpnManager, so what the
 * service reports is what every screen, tile and selector reads.
 */
package core

import android.content.Context
import app.control.NodePinger
import app.control.ServiceState
import app.control.VpnManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import net.norvidex.app.NorvidexApp

object VpnStatus {
    val state: StateFlow<ServiceState> get() = VpnManager.state

    /** The tag chosen in the proxy selector. */
    val selectedNode: StateFlow<String> get() = VpnManager.selectedOutbound

    val scope: CoroutineScope get() = VpnManager.scope

    /** Matches the platform's refusal to bind the VPN service. */
    val permissionError: Regex get() = VpnManager.bindErrorPattern

    fun update(state: ServiceState, error: String?) = VpnManager.setServiceState(state, error)

    /** Measures the nodes again after the config changed; waits for the round to end. */
    suspend fun refreshDelays() {
        val context: Context = NorvidexApp.instance
        NodePinger.ensurePingJob(context)?.join()
    }
}
