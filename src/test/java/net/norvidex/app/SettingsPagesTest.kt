/*
 * Opens the pages behind the settings rows from MainActivity and checks what they store, send to
 * the panel or hand to the VPN core. Each test signs in through startSignedIn, reaches a page with
 * openRow, and drives it by clicking and typing through the activity's composer, reading the
 * screen back as printed text. Tests that need a connection first give the panel nodes with
 * syncNodes, then call connect. connect starts the VPN service, captures the request recorded in
 * Mobile.request and the service's active config, and stops the service again. Assertions compare
 * preferences, panel user records, toasts, the clipboard and the JSON the core receives.
 */
package net.norvidex.app

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.control.ConnectionTracker
import app.control.ServiceState
import app.control.VpnManager
import app.i18n.Translator.translate
import app.subscription.SubscriptionState
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.Connection
import io.nekohasekai.mobile.Mobile
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import net.norvidex.app.vpn.NorvidexVpnService
import panel.PanelServer
import settings.EntryRule
import java.net.ServerSocket

/** The settings rows' pages, run from MainActivity against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp
    /**
     * JUnit builds one instance per test, so each test gets its own panel server, shut down in
     * stop().
     */
    private val panel = PanelServer.start()
    private lateinit var token: String
    private lateinit var activity: MainActivity

    @Before
    fun open() {
        // The default user has no plan; syncNodes adds one for the tests that need nodes.
        token = startSignedIn(app, panel)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = panel.stop()

    private fun waitFor(text: String) = activity.waitFor(text)

    /** Opens the settings row titled row from the home screen and waits for the page's title. */
    private fun openRow(row: String, title: String = row): String {
        // The account email on the home screen marks that the signed-in screen has loaded.
        waitFor("ann@example.com")
        activity.composer.click(translate("设置"))
        waitFor("[topbar] " + translate("设置"))
        // row and title are translation keys; a page whose title differs from its row label passes
        // title.
        assertTrue(activity.composer.click(translate(row)))
        // Returns the page's printed screen, so callers can assert on what it shows.
        return waitFor("[topbar] " + translate(title))
    }

    /**
     * The text is the failure message, naming the label that could not be clicked; callers
     * translate labels themselves.
     */
    private fun click(text: String) = assertTrue(text, activity.composer.click(text))

    /** Gives the user a plan and the panel these nodes (shadowsocks on local ports), and syncs them. */
    private fun syncNodes(vararg names: String) {
        // The plan and 10 GiB of transfer are set on the user before the sync.
        panel.user(token).apply { planId = panel.addPlan("Basic", 10, 1000).id; transferEnable = 10L shl 30 }
        // Node i listens on 8388 + i, so a second name gets 8389. Every node gets the same cipher
        // and password.
        for ((i, name) in names.withIndex()) panel.addNode(name, "shadowsocks", "127.0.0.1", 8388 + i).apply { put("method", "aes-128-gcm"); put("password", "pw") }
        // A forced sync; the main looper is idled until the returned job completes.
        val sync = app.syncSubscription(true)
        idleUntil { sync.isCompleted }
    }

    /** Connects, and returns the core's build request and the running config; then disconnects. */
    private fun connect(): Pair<JsonObject, JsonObject> {
        // Cleared so that the request read at the end comes from this start, not an earlier one.
        Mobile.request = null
        // A null prepare result means VPN consent is already granted, so startVpn goes straight on
        // to the service.
        ShadowVpnService.setPrepareResult(null)
        VpnManager.startVpn(app)
        // The test builds the service from the intent that startVpn started, then runs its start
        // command itself.
        val service = Robolectric.buildService(NorvidexVpnService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        idleUntil { VpnManager.state.value == ServiceState.STARTED }
        // The active config is read while the service is running, before the stop below.
        val config = Json.parseToJsonElement(service.activeConfig!!).jsonObject
        // The stop action arrives as a further start command, with start id 2.
        service.onStartCommand(Intent().setAction("net.norvidex.app.vpn.STOP"), 0, 2)
        idleUntil { VpnManager.state.value == ServiceState.STOPPED }
        // Returns the pair (core request, running config).
        return Json.parseToJsonElement(Mobile.request!!).jsonObject to config
    }

    @Test
    fun advancedSettingsSavesThePerAppProxyModeAndApps() {
        // A launchable-looking package with the label "Browser", so the per-app list has an entry
        // to choose.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.browser"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.browser"; nonLocalizedLabel = "Browser" }
        })
        val advanced = openRow("高级设置")
        assertTrue(advanced.contains(translate("路由规则")) && advanced.contains(translate("出口规则")))
        click(translate("分应用代理"))
        waitFor("Browser")
        // Switches to the mode where only the selected apps are proxied.
        click(translate("仅选中应用"))
        waitFor("✓ " + translate("仅选中应用"))
        // Saving with no app chosen is refused with an error, and the page stays open.
        click(translate("保存"))
        assertTrue(waitFor("[error]").contains(translate("请至少选择一个应用，或改为所有应用。")))
        click("Browser")
        waitFor("✓ Browser")
        click(translate("保存"))
        // A successful save returns to the advanced settings page.
        waitFor("[topbar] " + translate("高级设置"))
        val routing = app.prefs.read().routing
        // Stored as mode "only" together with the single chosen package.
        assertEquals("only" to listOf("com.example.browser"), routing.appMode to routing.appPackages)
    }

    @Test
    fun changePasswordShowsThePanelsRefusalThenSavesAndGoesBack() {
        openRow("修改密码")
        // Fields are located by their label text.
        activity.composer.type(translate("当前密码"), "wrong-pass")
        activity.composer.type(translate("新密码"), "new-secret-1")
        // Waiting for the typed text makes sure the field updated before the form is submitted.
        waitFor("new-secret-1")
        click(translate("确认修改"))
        // The panel's refusal is shown as an error, in the panel's own words, untranslated.
        assertTrue(waitFor("旧密码有误").contains("[error] 旧密码有误"))
        // Here the current-password field is located by the text it already holds.
        activity.composer.type("wrong-pass", "secret-pass")
        waitFor("secret-pass")
        click(translate("确认修改"))
        waitFor("[topbar] " + translate("设置"))
        assertEquals(translate("密码已更新"), ShadowToast.getTextOfLatestToast())
        // The panel's record now holds the new password.
        assertEquals("new-secret-1", panel.user(token).password)
    }

    @Test
    fun routingRulesAddChangeAndDeleteACustomRule() {
        openRow("路由规则")
        // A bare domain becomes a DOMAIN-SUFFIX rule, as the list shows next.
        activity.composer.type(translate("域名或 IP 段"), "example.com")
        waitFor("example.com")
        click(translate("添加"))
        waitFor("DOMAIN-SUFFIX example.com")
        click(translate("直连"))
        waitFor("✓ " + translate("直连"))
        // single() also proves that exactly one rule is stored.
        assertEquals("direct", app.prefs.read().state.rules.single().action)
        // The next start hands the core the rule as a route rule.
        syncNodes("Tokyo 1")
        assertEquals(listOf("""{"domain_suffix":["example.com"],"outbound":"norvidex-direct"}"""),
            connect().first["appRules"]!!.jsonArray.map { it.toString() })
        click(translate("删除"))
        assertEquals(translate("自定义规则已删除"), ShadowToast.getTextOfLatestToast())
        assertTrue(app.prefs.read().state.rules.isEmpty())
        // The printed screen no longer lists the deleted domain.
        assertFalse(waitFor("[topbar]").contains("example.com"))
    }

    @Test
    fun connectionsShowTheCoresConnectionsAndLeavingEndsTheClient() {
        // The state is set directly and no service runs; the page's data comes from the
        // CommandClient list filled below.
        VpnManager.setServiceState(ServiceState.STARTED)
        // A connection to example.org:443 through the direct outbound; the page lists it as
        // host:port followed by the translated direct label.
        CommandClient.connections.add(Connection("c1", "tcp", "TLS", "example.org", "example.org:443", "norvidex-direct",
            10, 20, 1, 0, null, emptyList()))
        // finally restores the shared CommandClient list and service state, which outlive this
        // test.
        try {
            openRow("连接活动")
            assertTrue(waitFor("example.org:443").contains("example.org:443 · " + translate("直连")))
            activity.onBackPressed()
            waitFor("[topbar] " + translate("设置"))
            // Leaving the page ends the tracker's client, which leaves it null.
            assertNull(ConnectionTracker.client)
        } finally {
            CommandClient.connections.clear()
            VpnManager.setServiceState(ServiceState.STOPPED)
        }
    }

    @Test
    fun invitesCopyTheLinkAndWithdrawTheCommission() {
        // Saving an invite first, so fetchInvite below finds exactly one code.
        runBlocking { app.panel.post("user/invite/save", JsonElement.serializer(), emptyArray(), true) }
        // A commission balance that the withdrawal is expected to empty, as the last assertion
        // checks.
        panel.user(token).commissionBalance = 1500
        openRow("邀请与奖励")
        // The code is read from the panel directly, so the page and the clipboard can be checked
        // against it.
        val code = runBlocking { app.panel.fetchInvite() }["codes"]!!.jsonArray.single().jsonObject["code"]!!.jsonPrimitive.content
        waitFor(code)
        click(translate("复制邀请链接"))
        assertEquals(translate("邀请链接已复制"), ShadowToast.getTextOfLatestToast())
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        // The link is the panel base URL without its trailing slash, then /#/register?code= and
        // the code.
        assertEquals(panel.baseUrl().trimEnd('/') + "/#/register?code=" + code, clip)
        waitFor("USDT")
        // Picks the USDT withdrawal method before the account is entered.
        click("USDT")
        activity.composer.type(translate("提现账号"), "T-wallet-1")
        waitFor("T-wallet-1")
        click(translate("申请提现"))
        // The withdrawal completes asynchronously; its toast marks the end.
        idleUntil { ShadowToast.getTextOfLatestToast() == translate("提现申请已提交") }
        assertEquals(0L, panel.user(token).commissionBalance)
    }

    @Test
    fun outboundRulesChainTheirNodesBehindTheExitSwitchOffEditAndDelete() {
        syncNodes("Tokyo 1", "Osaka 2")
        // Binding port 0 yields a free port number, and the socket is closed at once; the exit
        // only needs an address here.
        val port = ServerSocket(0).use { it.localPort }.toString()
        openRow("高级设置")
        click(translate("出口规则"))
        waitFor(translate("添加出口规则"))
        click(translate("添加出口规则"))
        waitFor("Osaka 2")
        activity.composer.type(translate("规则名称"), "Via exit")
        // Both nodes are bound to the rule, in this order.
        click("Tokyo 1")
        click("Osaka 2")
        activity.composer.type(translate("服务器地址"), "127.0.0.1")
        activity.composer.type(translate("端口"), port)
        // Turning authentication on reveals the user name and password fields.
        click(translate("认证"))
        waitFor(translate("用户名"))
        activity.composer.type(translate("用户名"), "ann")
        activity.composer.type(translate("密码"), "secret")
        waitFor("secret")
        click(translate("保存"))
        // Saving returns to the outbound rules list, which shows the rule's name.
        assertTrue(waitFor("Via exit").contains("[topbar] " + translate("出口规则")))
        // Connected, both nodes are chained behind the SOCKS5 exit.
        val exit = EntryRule.Proxy("socks", "127.0.0.1", port, true, "ann", "secret")
        val (request, config) = connect()
        // The request carries one enabled rule, with both nodes in selection order and that exit.
        assertEquals(listOf(EntryRule(true, listOf("Tokyo 1", "Osaka 2"), exit)), Json.decodeFromJsonElement<List<EntryRule>>(request["entryRules"]!!))
        // Finds the single outbound with the given tag, or null when there is none.
        fun outbound(config: JsonObject, tag: String) = config["outbounds"]!!.jsonArray.map { it.jsonObject }.singleOrNull { it["tag"]!!.jsonPrimitive.content == tag }
        for (tag in listOf("Tokyo 1", "Osaka 2")) {
            // Each node's own outbound is kept under the norvidex-entry: prefix.
            assertEquals("shadowsocks", outbound(config, "norvidex-entry:$tag")!!["type"]!!.jsonPrimitive.content)
            // The node's plain tag now names the SOCKS exit outbound. It detours through the
            // node's entry outbound, so traffic reaches the exit by way of the node.
            assertEquals(listOf("socks", "127.0.0.1", port, "ann", "secret", "norvidex-entry:$tag"),
                listOf("type", "server", "server_port", "username", "password", "detour").map { outbound(config, tag)!![it]!!.jsonPrimitive.content })
        }
        // Off, the next connect chains nothing, and the card still lists both nodes.
        click(translate("启用"))
        // The toggle is saved asynchronously, so the stored flag is awaited before connecting.
        idleUntil { !app.prefs.read().state.rules.single().enabled }
        val (offRequest, offConfig) = connect()
        // With the rule off, no entry rules are sent and no entry outbounds are built.
        assertTrue(offRequest["entryRules"]!!.jsonArray.isEmpty())
        assertNull(outbound(offConfig, "norvidex-entry:Tokyo 1"))
        assertTrue(waitFor("Via exit").contains(translate("已绑定节点 · %d").format(2)))
        click(translate("启用"))
        idleUntil { app.prefs.read().state.rules.single().enabled }
        // The switch's state text shows on again before editing starts.
        waitFor("[text] " + translate("开"))
        // Edited to an HTTP exit with TLS, the rule is replaced.
        click(translate("编辑"))
        // The editor opens with the existing node selection already ticked.
        assertTrue(waitFor("[topbar] " + translate("编辑出口规则")).contains("✓ Osaka 2"))
        // Choosing HTTP makes the TLS option appear.
        click("HTTP")
        waitFor("TLS")
        click("TLS")
        // Turning TLS on reveals the SNI field.
        waitFor(translate("服务器名称 (SNI)"))
        activity.composer.type(translate("服务器名称 (SNI)"), "exit.example.com")
        waitFor("exit.example.com")
        click(translate("保存"))
        waitFor("[topbar] " + translate("出口规则"))
        // Waits until the stored rule carries TLS before connecting.
        idleUntil { app.prefs.read().state.rules.single().proxy.tls }
        // Tokyo 1's outbound is now an HTTP exit, with the typed SNI as its TLS server name.
        assertEquals(listOf("http", "exit.example.com"), outbound(connect().second, "Tokyo 1")!!.let { listOf(it["type"]!!.jsonPrimitive.content, it["tls"]!!.jsonObject["server_name"]!!.jsonPrimitive.content) })
        // The nodes leave the list: the card says so, and its bound-nodes dialog too.
        app.subscription.stateFlow.value = SubscriptionState()
        waitFor(translate("不在当前节点列表中"))
        // The bound-nodes count stays at 2 even though the nodes are gone.
        click(translate("已绑定节点 · %d").format(2))
        assertTrue(waitFor("[dialog]").contains("Tokyo 1 · " + translate("不在当前节点列表中")))
        activity.onBackPressed()
        click(translate("删除"))
        assertEquals(translate("出口规则已删除"), ShadowToast.getTextOfLatestToast())
        assertTrue(app.prefs.read().state.rules.isEmpty())
    }
}
