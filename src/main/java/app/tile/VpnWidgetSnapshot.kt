/*
 * What the home-screen widget shows, and the VPN-state readings it is built from.
 */
package app.tile

import android.content.ComponentName
import android.content.Context
import app.control.NodeAutoSelector
import app.control.ServiceState
import app.control.VpnManager
import app.subscription.SubscriptionState
import net.norvidex.app.vpn.NorvidexVpnService

data class VpnWidgetSnapshot(
    val hasSubscription: Boolean,
    val connected: Boolean,
    val pending: Boolean,
    val planName: String?,
    val totalBytes: Long,
    val usedBytes: Long,
    val resetDay: Int?,
    val nodeName: String,
    val trafficLabel: String?,
    val routeLabel: String,
    val isSwitching: Boolean,
    val components: List<ComponentName>,
) {
    companion object {
        fun load(
            hasSubscription: Boolean,
            connected: Boolean,
            pending: Boolean,
            planName: String?,
            totalBytes: Long,
            usedBytes: Long,
            resetDay: Int?,
            nodeName: String,
            trafficLabel: String?,
            routeLabel: String,
            isSwitching: Boolean,
            components: List<ComponentName>,
        ) = VpnWidgetSnapshot(
            hasSubscription, connected, pending, planName, totalBytes, usedBytes, resetDay, nodeName,
            trafficLabel, routeLabel, isSwitching, components,
        )
    }
}

/** Running: STARTED, or between states while the VPN service is still up. */
fun ServiceState.isEffectivelyRunning(context: Context): Boolean =
    this == ServiceState.STARTED ||
        (this != ServiceState.STOPPED &&
            VpnManager.getRunningServiceComponents(context).any { it.className == NorvidexVpnService::class.java.name })

val ServiceState.isPending: Boolean
    get() = this == ServiceState.STARTING || this == ServiceState.STOPPING

/**
 * The node name to show: the auto pick while on norvidex-auto, otherwise the chosen node; a tag no
 * longer in the node list shows the group name instead.
 */
fun resolveSelectedOutboundDisplay(snapshot: SubscriptionState, preferredName: String, groupName: String?): String {
    val tag = if (preferredName == "norvidex-auto") NodeAutoSelector.selectedNode.value else preferredName
    return snapshot.nodes.firstOrNull { it.tag == tag }?.tag ?: groupName.orEmpty()
}
