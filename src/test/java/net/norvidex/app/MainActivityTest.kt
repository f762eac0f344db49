/*
 * Drives MainActivity's screens end to end against a PanelServer on a local port. open creates a
 * Basic plan, signs a user into it with 5 of 10 GiB used and builds the activity; stop resets the
 * VPN state and shuts the server. The tests read and act on the screen through activity.composer,
 * whose text marks elements such as [dialog], [topbar], [field] and [error], and click or type by
 * visible text, so most expected strings go through translate. waitFor and idleUntil poll because
 * panel calls, syncs and DataStore writes finish asynchronously.
 */
package net.norvidex.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.VpnService
import app.account.AccountProvider
import app.control.ServiceState
import app.control.VpnManager
import app.i18n.Translator.translate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive
import net.norvidex.app.vpn.NorvidexVpnService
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
import panel.PanelServer

/** The screens, run from MainActivity against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp
    /**
     * Started per test instance, so each test has its own server with its own users, plans, nodes
     * and orders.
     */
    private val panel = PanelServer.start()
    private lateinit var token: String
    private lateinit var plan: PanelServer.Plan
    private lateinit var activity: MainActivity

    @Before
    fun open() {
        plan = panel.addPlan("Basic", 10, 1000)
        // transferEnable is 10L shl 30 bytes, 10 GiB; with d at 5L shl 30 the screens show 50%
        // used and 5.00 / 10.00 GB.
        token = startSignedIn(app, panel) { it.planId = plan.id; it.transferEnable = 10L shl 30; it.d = 5L shl 30 }
        // Then the launcher starts.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        VpnManager.setServiceState(ServiceState.STOPPED)
        panel.stop()
    }

    /**
     * The returned screen text is what the assertions below search.
     */
    private fun waitFor(text: String) = activity.waitFor(text)

    @Test
    fun openingShowsTheAccountTheSubscriptionAndTheConnection() {
        val screen = waitFor("Basic")
        assertTrue(screen.contains("ann@example.com"))
        // 5 of 10 GiB formats as 50 through the translated percent pattern.
        assertTrue(screen.contains(translate("已用 %d%%").format(50)))
        assertTrue(screen.contains(translate("未连接")))
    }

    /** Runs a subscription sync as the app starts one, on its main-thread scope. */
    private fun sync() {
        // The job runs on the app's main-thread scope, so completion is polled with idleUntil
        // instead of blocking on it.
        val job = app.syncSubscription(true)
        idleUntil { job.isCompleted }
    }

    @Test
    fun connectAsksForConsentThenStartsWithTheSyncedNodesAndTheButtonDisconnects() {
        panel.addNode("Tokyo 1", "shadowsocks", "127.0.0.1", 8388).apply { put("method", "aes-128-gcm"); put("password", "pw") }
        sync()
        waitFor("Basic")
        // Consent refused: the result goes to ConfigBuilder kind 2, which says so.
        activity.composer.click(translate("连接"))
        val consent = shadowOf(activity).nextStartedActivityForResult
        // The consent request must target the same component that VpnService.prepare returns for
        // this app.
        assertEquals(VpnService.prepare(app)?.component, consent.intent.component)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        assertEquals(translate("未授予 VPN 权限"), ShadowToast.getTextOfLatestToast())
        // A refused consent starts no service at all.
        assertNull(shadowOf(app).nextStartedService)

        // Consent given: the system runs the service, which starts the core with the synced nodes.
        activity.composer.click(translate("连接"))
        val again = shadowOf(activity).nextStartedActivityForResult
        // From here prepare reports consent as already granted, so the OK result goes on to start
        // the service.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, null)
        val start = shadowOf(app).nextStartedService
        assertEquals("net.norvidex.app.vpn.START", start.action)
        val states = ArrayList<ServiceState>()
        // Unconfined collection records each state as it is emitted, starting with the current
        // value, STOPPED.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { VpnManager.state.collect { states += it } }
        // Robolectric does not run started services itself, so the test builds the service from
        // the captured START intent and delivers the start command.
        val service = Robolectric.buildService(NorvidexVpnService::class.java, start).create().startCommand(0, 1).get()
        assertTrue(waitFor(translate("已连接")).contains(translate("断开")))
        idleUntil { states.last() == ServiceState.STARTED }
        watch.cancel()
        // The service must pass through STARTING before STARTED, with no other states in between.
        assertEquals(listOf(ServiceState.STOPPED, ServiceState.STARTING, ServiceState.STARTED), states)
        // The core config carries the node's tag as a quoted JSON string.
        assertTrue(service.activeConfig!!.contains("\"Tokyo 1\""))
        assertEquals(app.getString(R.string.app_name), shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        // Built at STARTING, the notification follows the state.
        val shown = { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1).extras.getString(Notification.EXTRA_TEXT) }
        // Notification 1's text is rebuilt as the state changes, so it lags behind and must be
        // polled.
        idleUntil { shown() == translate("已连接") }
        assertEquals(translate("已连接"), shown())

        // A reload rebuilds the config from the nodes synced since.
        panel.addNode("Osaka 2", "shadowsocks", "127.0.0.1", 8389).apply { put("method", "aes-128-gcm"); put("password", "pw") }
        sync()
        VpnManager.reloadService(app)
        // reloadService only sends an intent, which the test delivers by hand with start id 2; the
        // config is then rebuilt asynchronously.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        idleUntil { service.activeConfig!!.contains("Osaka 2") }
        assertTrue(service.activeConfig!!.contains("\"Osaka 2\""))

        activity.composer.click(translate("断开"))
        // Disconnect also goes out as an intent that must be delivered before the screen returns
        // to not connected.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 3)
        assertTrue(waitFor(translate("未连接")).contains(translate("连接")))
        assertEquals(ServiceState.STOPPED, VpnManager.state.value)
    }

    @Test
    fun theNodeListShowsMeasuredDelaysATapSelectsANodeAndTheAutoRowGoesBack() {
        for ((tag, port) in listOf("Lisbon A" to 8388, "Porto B" to 8389)) {
            panel.addNode(tag, "shadowsocks", "127.0.0.1", port).apply { put("method", "aes-128-gcm"); put("password", "pw") }
        }
        sync()
        // The speed test records 0 for a node it did not measure: no delay shows.
        VpnManager.mergeConnections(mapOf("Lisbon A" to 0, "Porto B" to 12))
        // The node row's label joins the translated current-node text with the selected outbound's
        // name. Lisbon A was given 0 and so shows no delay, while Porto B's 12 shows as Porto B ·
        // 12 ms.
        open(translate("当前节点") + " " + VpnManager.selectedOutbound.value, "Porto B")
        activity.composer.click("Porto B · 12 ms")
        // The chosen node gets a check mark, and the other node stays a plain clickable row with
        // no delay.
        assertTrue(waitFor("Porto B · 12 ms ✓").contains("] Lisbon A (click)"))
        // Back to the automatic choice.
        activity.composer.click(translate("自动选择"))
        waitFor(translate("自动选择") + " ✓")
        // norvidex-auto is the outbound name for automatic selection, and the same string is what
        // gets stored under SELECTED_NODE_KEY.
        assertEquals("norvidex-auto", VpnManager.selectedOutbound.value)
        // Stored for the next start: the write runs its change on this screen's main thread.
        val stored = { runBlocking { AccountProvider.get(app).data.first()[VpnManager.SELECTED_NODE_KEY] } }
        idleUntil { stored() == "norvidex-auto" }
        assertEquals("norvidex-auto", stored())
    }

    @Test
    fun theTrafficResetDialogOpensWithItsContentAndBackClosesIt() {
        waitFor("Basic")
        activity.composer.click(translate("重置流量"))
        val dialog = waitFor("[dialog]")
        assertTrue(dialog.contains("[dialog] " + translate("重置流量")))
        // 5 of 10 GiB shows with two decimals in the reset dialog.
        assertTrue(dialog.contains("5.00 / 10.00 GB"))
        activity.onBackPressed()
        assertFalse(waitFor("Basic").contains("[dialog]"))
    }

    @Test
    fun accountMenuEntriesOpenTheirScreensAndBackReturns() {
        waitFor("Basic")
        // Creates an unpaid order through the panel API with the signed-in session; the answer is
        // a JSON string holding the trade number, so its quotes are trimmed.
        val tradeNo = runBlocking {
            app.panel.post("user/order/save", JsonElement.serializer(), arrayOf("plan_id" to "1", "period" to "month_price"), true)
        }.toString().trim('"')
        // Pairs of menu entry and expected screen title; the invite entry opens a screen whose
        // title differs from its entry text.
        for ((entry, title) in listOf("我的订单" to "我的订单", "账户余额" to "账户余额", "邀请奖励" to "邀请与奖励", "我的工单" to "我的工单")) {
            assertTrue(activity.composer.click(translate(entry)))
            assertTrue(waitFor(translate("返回")).contains(translate(title)))
            // The invite entry opens the settings' invite page, with the link copy.
            if (entry == "邀请奖励") assertTrue(waitFor(translate("复制邀请链接")).contains(translate("复制邀请链接")))
            // The orders screen lists the order created above by its trade number.
            if (title == "我的订单") assertTrue(waitFor(tradeNo).contains(tradeNo))
            activity.onBackPressed()
            assertTrue(waitFor("Basic").contains("ann@example.com"))
        }
        // The orders screen loaded the unpaid order, so the menu counts it.
        val pending = translate("%d 笔待支付").format(1)
        // Visiting the orders screen loaded the one unpaid order, so the menu count reads 1.
        assertTrue(waitFor(pending).contains(pending))
        activity.composer.click(translate("邀请奖励"))
        waitFor(translate("返回"))
        // The top bar's back entry must leave the screen just as the system back did, leaving no
        // back label behind.
        assertTrue(activity.composer.click(translate("返回")))
        assertFalse(waitFor("Basic").contains(translate("返回")))
    }

    @Test
    fun whenThePanelEndsTheSessionTheHomeScreenSaysWhy() {
        waitFor("Basic")
        // The panel now rejects this token, so the next refresh gets a login-expired answer.
        panel.expire(token)
        activity.composer.click(translate("刷新"))
        val reason = translate("登录已失效，请重新登录。可能在其他设备上修改了密码。")
        // The home screen shows the logged-out line, then the translated reason on its own.
        assertTrue(waitFor(reason).contains(translate("未登录") + "\n") && waitFor(reason).contains(reason))
    }

    @Test
    fun refreshSyncsTheSubscriptionAndTheNextStartReadsItBack() {
        panel.addNode("Tokyo 1", "shadowsocks", "127.0.0.1", 8388).apply { put("method", "aes-128-gcm"); put("password", "pw") }
        waitFor("Basic")
        // Balances are in hundredths: 2500 shows as 25.00 CNY once the refresh has read it.
        panel.user(token).balance = 2500
        activity.composer.click(translate("刷新"))
        // The toast and the synced node list finish separately, so both are awaited before
        // checking either.
        idleUntil { ShadowToast.getTextOfLatestToast() != null && app.subscription.state.value.nodes.isNotEmpty() }
        assertEquals(translate("套餐、流量与节点已刷新"), ShadowToast.getTextOfLatestToast())
        assertTrue(waitFor("25.00").contains("25.00 CNY"))
        assertEquals(listOf("Tokyo 1"), app.subscription.state.value.nodes.map { it.tag })
        // The next start reads the node list and the encrypted cache back.
        app.onCreate()
        // After onCreate reads the stored state again, the node list and the cached config's first
        // node, whose tag is a quoted JSON string, both come back.
        assertEquals(listOf("Tokyo 1"), app.subscription.state.value.nodes.map { it.tag })
        assertEquals("\"Tokyo 1\"", app.subscription.getCachedConfig().first.single()["tag"].toString())
    }

    @Test
    fun theTicketsEntryListsThePanelsTicketsAndOpensOne() {
        waitFor("Basic")
        runBlocking { app.panel.post("user/ticket/save", JsonElement.serializer(), arrayOf("subject" to "VPN drops", "level" to "1", "message" to "It drops hourly"), true) }
        activity.composer.click(translate("我的工单"))
        assertTrue(waitFor("VPN drops").contains("VPN drops"))
        activity.composer.click("VPN drops")
        assertTrue(waitFor("It drops hourly").contains("It drops hourly"))
        activity.onBackPressed()
        assertFalse(waitFor("Basic").contains("It drops hourly"))
    }

    @Test
    fun theTicketListSaysWhyItCouldNotLoad() {
        waitFor("Basic")
        // With the server stopped the ticket request fails, and the list shows an [error] line
        // instead of tickets.
        panel.stop()
        activity.composer.click(translate("我的工单"))
        assertTrue(waitFor("[error]").contains("[error] "))
    }

    @Test
    fun theTrafficResetOrdersAResetAndOpensItsPayment() {
        // After the start's own refresh, the traffic used grows.
        waitFor(translate("已用 %d%%").format(50))
        // 9 of 10 GiB: after refreshAccount the home screen reads 90% used.
        panel.user(token).d = 9L shl 30
        runBlocking { app.refreshAccount() }
        waitFor(translate("已用 %d%%").format(90))
        val dialog = open(translate("重置流量"), "[dialog]")
        assertTrue(dialog.contains("9.00 / 10.00 GB"))
        // The plan offers no reset yet: the panel's refusal shows in the dialog.
        activity.composer.click(translate("去支付"))
        // The plan has no reset_price yet, so the panel refuses the order and the error shows
        // inside the dialog.
        assertTrue(waitFor("[error]").contains("[error]"))

        // 500 hundredths makes the 5.00 CNY checkout amount, and the added payment method gives
        // the checkout one to list.
        plan.prices["reset_price"] = 500L
        panel.addPaymentMethod("Alipay")
        activity.composer.click(translate("去支付"))
        // The order is read back from the panel for its trade number, which the checkout and the
        // payment URL must show.
        val tradeNo = waitFor("[topbar] " + translate("订单与支付")).let { runBlocking { app.panel.fetchOrders() }.single()["trade_no"]!!.jsonPrimitive.content }
        // The checkout page, with the reset dialog closed: the amount, the methods, and paying opens the payment page.
        val checkout = waitFor("5.00 CNY")
        assertTrue(checkout.contains(tradeNo) && checkout.contains("Alipay"))
        assertFalse(checkout.contains("[dialog]"))
        activity.composer.click("Alipay")
        activity.composer.click(translate("去支付"))
        var opened: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        // Paying opens an external intent whose data is the panel's /pay/ page for that trade
        // number.
        assertEquals(panel.baseUrl() + "/pay/" + tradeNo, opened?.dataString)
    }

    @Test
    fun aResetTheBalanceCoversIsPaidAtCheckoutAndTheAccountRefreshes() {
        plan.prices["reset_price"] = 500L
        // A balance of 800 covers the 500 reset price, so choosing balance payment brings the
        // amount due to 0.00 CNY.
        panel.user(token).apply { balance = 800; d = 9L shl 30 }
        waitFor(translate("已用 %d%%").format(50))
        runBlocking { app.refreshAccount() }
        waitFor(translate("已用 %d%%").format(90))
        open(translate("重置流量"), "[dialog]")
        activity.composer.click(translate("余额支付 ") + "5.00 CNY")
        waitFor("0.00 CNY")
        activity.composer.click(translate("去支付"))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(translate("订单已支付"), ShadowToast.getTextOfLatestToast())
        activity.onBackPressed()
        val used = translate("已用 %d%%").format(0)
        // The paid reset puts usage back to 0% once the account has refreshed.
        assertTrue(waitFor(used).contains(used))
    }

    @Test
    fun aTicketSubmittedFromTheFormReachesThePanel() {
        open(translate("我的工单"), translate("提交工单"))
        activity.composer.click(translate("提交工单"))
        waitFor(translate("请描述你遇到的问题"))
        activity.composer.type(translate("标题"), "Slow nodes")
        activity.composer.type(translate("请描述你遇到的问题"), "Every evening")
        activity.composer.click(translate("提交"))
        // Back on the list, which shows the panel's new ticket.
        assertTrue(waitFor("[topbar] " + translate("我的工单")).contains("] Slow nodes\n"))
        // Both the list and fetchTickets show the subject after a prefix ending in "] ", which the
        // check strips.
        assertEquals("Slow nodes", runBlocking { app.panel.fetchTickets() }.single().subject.substringAfter("] "))
    }

    /** Waits for the home screen, clicks text and waits for what it opens. */
    private fun open(text: String, opened: String): String {
        waitFor("Basic")
        activity.composer.click(text)
        return waitFor(opened)
    }

    @Test
    fun theWalletRedeemsAGiftCardIntoTheBalance() {
        panel.addGiftCard("GIFT-100", 1000)
        open(translate("账户余额"), "[topbar]")
        activity.composer.click(translate("礼品卡"))
        waitFor("[dialog]")
        activity.composer.type(translate("请输入礼品卡兑换码"), "GIFT-100")
        // The typed code must show in the field before the query reads it.
        waitFor("[field] GIFT-100")
        activity.composer.click(translate("查询兑换码"))
        waitFor(translate("确认兑换"))
        activity.composer.click(translate("确认兑换"))
        // The dialog shows what the card gave, and the wallet, read again, the new balance.
        assertTrue(waitFor("+10.00 CNY").contains("+10.00 CNY"))
        // The gift card's 1000 hundredths show as +10.00 CNY, and the wallet, read again, shows
        // the new 10.00 CNY balance.
        assertTrue(waitFor("[text] 10.00 CNY").contains("[text] 10.00 CNY"))
        activity.composer.click(translate("完成"))
        assertFalse(waitFor(translate("礼品卡")).contains("[dialog]"))
    }
}
