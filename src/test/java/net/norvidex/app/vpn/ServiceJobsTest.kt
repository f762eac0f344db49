/*
 * Robolectric tests that run NorvidexVpnService for a signed-in user whose node list has already
 * been synced from a local PanelServer. Before each test, one plan and one shadowsocks node are
 * added, the user is signed in on that plan, and a forced subscription sync is awaited. After each
 * test, the STOP action goes to the service and the panel server is shut down. The tests start the
 * service through VpnManager.startVpn or the boot broadcast. They then check VpnManager's state
 * and error flows, the mode and selection reaching CommandClient, and the stored node.
 */
package net.norvidex.app.vpn

import net.norvidex.app.idleUntil
import android.content.Intent
import app.account.AccountProvider
import app.control.RouteMode
import app.control.ServiceState
import app.control.VpnManager
import app.i18n.Translator.translate
import app.tile.RuleSyncReceiver
import io.nekohasekai.libbox.CommandClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.norvidex.app.NorvidexApp
import net.norvidex.app.startSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import panel.PanelServer

/** The VPN service's jobs with a synced node list, from the app's start against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest {
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp
    private val panel = PanelServer.start()
    private lateinit var token: String

    @Before
    fun syncedLogin() {
        val plan = panel.addPlan("Basic", 10, 1000)
        panel.addNode("Tokyo 1", "shadowsocks", "127.0.0.1", 8388).apply { put("method", "aes-128-gcm"); put("password", "pw") }
        // 10L shl 30 is 10 × 2^30 bytes, a transfer allowance of 10 GiB.
        token = startSignedIn(app, panel) { it.planId = plan.id; it.transferEnable = 10L shl 30 }
        val sync = app.syncSubscription(true)
        // Waiting here means every test starts with the node list already synced.
        idleUntil { sync.isCompleted }
    }

    @After
    fun stop() {
        service?.onStartCommand(Intent().setAction("net.norvidex.app.vpn.STOP"), 0, 9)
        // The stop completes asynchronously, so the panel is closed only once VpnManager reports
        // STOPPED.
        idleUntil { VpnManager.state.value == ServiceState.STOPPED }
        panel.stop()
    }

    private var service: NorvidexVpnService? = null

    /** The system runs the service for the intent the app sent. */
    private fun runService(intent: Intent) {
        // create() and startCommand(flags 0, startId 1) run onCreate and then onStartCommand, as
        // the system would. get() keeps the instance so that stop() can deliver STOP to it.
        service = Robolectric.buildService(NorvidexVpnService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun connect() {
        VpnManager.startVpn(app)
        // Robolectric records the service intent that startVpn sends instead of starting it, so
        // the test runs that intent itself.
        runService(shadowOf(app).nextStartedService)
    }

    @Test
    fun consentWithdrawnBeforeTheTunnelOpensStopsWithTheAppsMessage() {
        // A non-null prepare result tells the service that consent is not held; the other tests
        // pass null to mean consent is granted.
        ShadowVpnService.setPrepareResult(Intent())
        connect()
        idleUntil { VpnManager.errorMessage.value != null }
        // The expected text goes through translate as well, so the check holds in whatever
        // language the Translator picks.
        assertEquals(translate("没有 VPN 权限，请重新连接并允许"), VpnManager.errorMessage.value)
        assertEquals(ServiceState.STOPPED, VpnManager.state.value)
    }

    @Test
    fun afterBootALoggedInUserWithConsentAndSyncedNodesIsConnected() {
        // A new process reads the synced node list back, then the boot broadcast arrives.
        app.onCreate()
        ShadowVpnService.setPrepareResult(null)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        var started: Intent? = null
        // nextStartedService removes the intent it returns, so the intent is captured in the same
        // poll that finds it.
        idleUntil { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals("net.norvidex.app.vpn.START", started?.action)
        runService(started!!)
        idleUntil { VpnManager.state.value == ServiceState.STARTED }
        assertEquals(ServiceState.STARTED, VpnManager.state.value)
    }

    private fun checkStale() {
        val check = app.appScope.launch { NorvidexApp.refreshSubscriptionIfStale(app) }
        idleUntil { check.isCompleted }
    }

    @Test
    fun aRunningVpnResyncsOnlyWhenTheSubscriptionWasResetElsewhere() {
        ShadowVpnService.setPrepareResult(null)
        connect()
        idleUntil { VpnManager.state.value == ServiceState.STARTED }
        val synced = app.subscription.state.value
        // Moving lastUpdateTime back by 1,900,000 ms (about 31.7 minutes) makes the subscription
        // look stale. The assert below shows that an unchanged token still leads to no resync.
        app.subscription.lastUpdateTime -= 1_900_000L
        val stale = app.subscription.lastUpdateTime
        checkStale()
        assertEquals(stale, app.subscription.lastUpdateTime)

        // Reset on another device: the next check (the foreground task's) syncs the new subscription.
        panel.resetToken(token)
        checkStale()
        // A different tokenHash from the one read before the reset proves that the second check
        // synced the new subscription.
        assertNotEquals(synced.tokenHash, app.subscription.state.value.tokenHash)
    }

    @Test
    fun theModeAndANodeChosenWhileConnectedReachTheRunningCore() {
        ShadowVpnService.setPrepareResult(null)
        connect()
        // A non-null client means the service has connected to the running core.
        idleUntil { VpnManager.client != null }
        // The tile's switch, there and back.
        for (expected in listOf(VpnManager.clashMode.value, VpnManager.clashMode.value).mapIndexed { i, m -> if ((m == RouteMode.RULE) == (i == 0)) RouteMode.GLOBAL else RouteMode.RULE }) {
            // The expected modes are the opposite of the current one and then the current one
            // again; for example, RULE gives GLOBAL, then RULE. Each broadcast should therefore
            // flip the mode once.
            app.sendBroadcast(Intent(app, RuleSyncReceiver::class.java))
            // The loop waits for both the core's label and VpnManager's flow, so it knows the
            // change reached both sides.
            idleUntil { CommandClient.clashMode == expected.label && VpnManager.clashMode.value == expected }
            assertEquals(expected.label, CommandClient.clashMode)
        }
        val select = app.appScope.launch { VpnManager.selectNode(app, "Tokyo 1") }
        idleUntil { select.isCompleted }
        // The core records the chosen node under the "norvidex-proxy" group.
        assertEquals("Tokyo 1", CommandClient.selections["norvidex-proxy"])
        // Stored, for the next start's restore (VpnManager.loadRoutingSettings).
        val stored = { runBlocking { AccountProvider.get(app).data.first()[VpnManager.SELECTED_NODE_KEY] } }
        // The store is written asynchronously, so the test polls until the saved node appears.
        idleUntil { stored() == "Tokyo 1" }
        assertEquals("Tokyo 1", stored())
    }
}
