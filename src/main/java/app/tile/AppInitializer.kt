/*
 * Rebuilds the widget snapshot whenever VPN or app state changes, and collapses bursts of changes
 * into one update. Two levels of combine serve only as triggers. The actual values are read fresh
 * from each state holder when the debounced trigger fires.
 */
package app.tile

import android.content.Context
import app.control.VpnManager
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import net.norvidex.app.NorvidexApp

@OptIn(FlowPreview::class)
suspend fun observeWidgetState(app: NorvidexApp) {
    // The three app flows are merged first because the typed combine overloads accept at most five
    // flows, and the outer call fills all five.
    val appState = combine(
        app.subscription.flow,
        app.prefs.flow,
        app.session.flow,
    ) { _, _, _ ->
        Unit
    }
    // debounce(300L) emits only after 300 ms without a new value. A connect that changes state,
    // outbound and error together therefore causes a single widget update.
    combine(
        VpnManager.state,
        VpnManager.selectedOutbound,
        VpnManager.lastError,
        VpnManager.clashMode,
        appState,
    ) { _, _, _, _, _ ->
        Unit
    }.debounce(300L).collect {
        // Reading the current values here, not the combined ones, makes the snapshot match the
        // state at the moment the debounce fires.
        val sub = app.subscription.state.value
        val prefs = app.prefs.state.value
        val session = app.session.state.value
        val vpn = VpnManager.state.value
        val snapshot = VpnWidgetSnapshot.load(
            hasSubscription = sub.hasSubscription,
            connected = vpn.isEffectivelyRunning(app.appContext),
            pending = vpn.isPending,
            planName = sub.planName,
            totalBytes = sub.totalBytes,
            usedBytes = sub.usedBytes,
            resetDay = sub.resetDay,
            nodeName = resolveSelectedOutboundDisplay(
                snapshot = sub,
                preferredName = VpnManager.selectedOutbound.value,
                groupName = prefs.outboundGroup,
            ),
            trafficLabel = sub.trafficLabel,
            routeLabel = VpnManager.clashMode.value.displayName,
            isSwitching = false,
            components = VpnManager.getRunningServiceComponents(app.appContext),
        )
        app.updateWidgets(snapshot)
    }
}

/**
 * Cold-start work for the tile and widget, started from NorvidexApp.onCreate: restores the stored
 * routing mode and node, then keeps the widget in step with the app (it never returns).
 */
class AppInitializer(
    private val app: NorvidexApp,
    private val context: Context,
) {
    suspend fun initialize() {
        runCatching { VpnManager.loadRoutingSettings(context) }
        observeWidgetState(app)
    }
}
