package net.norvidex.app.vpn

import net.norvidex.app.idleUntil
import kotlinx.coroutines.CoroutineScope
import app.control.LogCollector
import app.control.LogEntry
import app.control.LogSource
import app.control.NodeAutoSelector
import app.control.ServiceState
import app.giftcard2.ActionDispatcher
import app.i18n.Translator
import app.ui.UiController
import app.control.TrafficSample
import app.control.VpnManager
import io.nekohasekai.libbox.CommandClient
import kotlinx.coroutines.launch
import net.norvidex.app.quick.ConnectTileService
import java.net.ServerSocket
import net.norvidex.app.NorvidexApp
import net.norvidex.app.TestSigning
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import panel.PanelServer

/** The node jobs of a running VPN: auto-select, latency rounds, stats and logs from the core. */
@RunWith(RobolectricTestRunner::class)
class NodeJobsTest {
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp
    private val panel = PanelServer.start()
    private val open = ServerSocket(0)
    /** A port nothing listens on. */
    private val closed = ServerSocket(0).run { close(); localPort }

    @Before
    fun login() {
        app.domains.save(panel.baseUrl())
        panel.subscriptionKey = TestSigning.sign(app)
        val token = panel.addUser("ann@example.com", "secret-pass")
        val plan = panel.addPlan("Basic", 10, 1000)
        panel.user(token).apply { planId = plan.id; transferEnable = 10L shl 30 }
        app.getSharedPreferences("session", 0).edit().putString("token", token).commit()
        choose("norvidex-auto")
    }

    /** Chooses a node as the node list does; stored for the start's restore. */
    private fun choose(tag: String) {
        val select = app.appScope.launch { VpnManager.selectNode(app, tag) }
        idleUntil { select.isCompleted }
    }

    private var service: ServiceController<NorvidexVpnService>? = null

    @After
    fun stop() {
        service?.destroy()
        open.close()
        panel.stop()
    }

    private fun node(tag: String, type: String, port: Int) =
        panel.addNode(tag, type, "127.0.0.1", port).apply { put("method", "aes-128-gcm"); put("password", "pw") }

    /** Syncs the nodes and starts the service as the connect button does. */
    private fun connect() {
        app.onCreate()
        val job = app.syncSubscription(true)
        idleUntil { job.isCompleted }
        ShadowVpnService.setPrepareResult(null)
        VpnManager.startVpn(app)
        service = Robolectric.buildService(NorvidexVpnService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idleUntil { VpnManager.state.value == ServiceState.STARTED }
    }


    @Test
    fun theFirstRoundPicksTheNodeThatAnswersAndSkipsTheClosedOne() {
        NodeAutoSelector.lastSelectedAt = 0L
        node("Tokyo 1", "shadowsocks", closed)
        node("Osaka 2", "shadowsocks", open.localPort)
        connect()
        idleUntil { NodeAutoSelector.selectedNode.value != null }
        assertEquals("Osaka 2", NodeAutoSelector.selectedNode.value)
        assertEquals("Osaka 2", app.getSharedPreferences("autopick", 0).getString("pick", null))
        // While the choice is automatic, the tile names the pick.
        assertEquals("Osaka 2", tileSubtitle("Osaka 2"))
    }

    /** The tile's subtitle once it shows expected, or after ten seconds. */
    private fun tileSubtitle(expected: String): CharSequence? {
        val tile = Robolectric.buildService(ConnectTileService::class.java).create().get()
        tile.onStartListening()
        idleUntil { tile.qsTile.subtitle == expected }
        tile.onStopListening()
        return tile.qsTile.subtitle
    }

    @Test
    fun aNodeChosenByHandIsKeptAtStartAndTheTileNamesIt() {
        NodeAutoSelector.lastSelectedAt = 0L
        NodeAutoSelector.selectedNode.value = null
        CommandClient.selections.clear()
        node("Tokyo 1", "shadowsocks", closed)
        node("Osaka 2", "shadowsocks", open.localPort)
        node("Nara 4", "hysteria2", open.localPort)
        choose("Tokyo 1")
        connect()
        // The core reports its groups (the UDP node's delay comes with them); its auto group's own
        // pick is no error, and no automatic round overrides the choice.
        idleUntil { "Nara 4" in VpnManager.connections.value && CommandClient.selections["norvidex-proxy"] == "Tokyo 1" }
        idleUntil(1000) { NodeAutoSelector.selectedNode.value != null || VpnManager.lastError.value != null }
        assertEquals("Tokyo 1", CommandClient.selections["norvidex-proxy"])
        assertEquals(null, NodeAutoSelector.selectedNode.value)
        assertEquals(null, VpnManager.lastError.value)
        assertEquals("Tokyo 1", tileSubtitle("Tokyo 1"))
    }

    @Test
    fun whenNoNodeAnswersThePickStaysAndTheNextRoundBacksOff() {
        NodeAutoSelector.lastSelectedAt = 0L
        NodeAutoSelector.probeBackoffMs = 0L
        node("Tokyo 1", "shadowsocks", closed)
        connect()
        idleUntil { NodeAutoSelector.probeBackoffMs > 0 }
        assertEquals(30_000L, NodeAutoSelector.probeBackoffMs)
        assertEquals(null, NodeAutoSelector.selectedNode.value)
    }

    @Test
    fun theLatencyTestButtonsRoundPutsTheTcpNodesDelaysInTheNodeList() {
        node("Kobe 6", "shadowsocks", open.localPort)
        node("Sendai 5", "shadowsocks", closed)
        node("Kyoto 3", "hysteria2", closed)
        connect()
        // What the node list's latency-test button runs (ActionDispatcher kind 16).
        ActionDispatcher(app, app.appScope, UiController(app), 16).invoke()
        idleUntil { ShadowToast.getTextOfLatestToast() == Translator.translate("延迟测试完成") }
        assertEquals(Translator.translate("延迟测试完成"), ShadowToast.getTextOfLatestToast())
        assertTrue(VpnManager.connections.value["Kobe 6"]!! > 0)
        assertFalse("Sendai 5" in VpnManager.connections.value)
        // A UDP-only node is not TCP-tested: it ends the round without a result (the core's URL test gives it one).
        assertEquals(0, VpnManager.connections.value["Kyoto 3"])
    }

    @Test
    fun theCoresStatusAndItsLineAboutAnUnreachableNodeReachTheirFlows() {
        node("Tokyo 1", "shadowsocks", closed)
        node("Osaka 2", "shadowsocks", open.localPort)
        VpnManager.statsFlow.value = TrafficSample(uplinkTotal = -1)
        connect()
        val line = "outbound/urltest[norvidex-auto]: outbound Tokyo 1 unavailable: "
        idleUntil { VpnManager.stats.value == TrafficSample() && entries().any { it.message.startsWith(line) } }
        // Nothing is routed, so the core reports zero traffic; its warning is kept as written, at WARN.
        assertEquals(TrafficSample(), VpnManager.stats.value)
        val entry = entries().single { it.message.startsWith(line) }
        assertEquals(3, entry.level)
        assertEquals(LogSource.CORE, entry.source)
    }

    @Suppress("UNCHECKED_CAST")
    private fun entries() = LogCollector.logEntries.value as List<LogEntry>
}
