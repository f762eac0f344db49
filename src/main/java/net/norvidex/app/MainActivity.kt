/*
 * The launcher and the Compose host: it composes the app's root, which shows the home screen or
 * the screen on top of the navigator, UiController's error line, and the open dialog over it. Back closes the dialog first,
 * then the top screen, then the activity. The VPN consent's result goes to ConfigBuilder kind 2.
 * It is the lifecycle owner of the settings' BatteryStateObserver; on open it offers a newer
 * version, and connects when auto-connect (ConfigNode.enabled) is on.
 */
package net.norvidex.app

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.control.ServiceState
import app.control.VpnManager
import app.account.SheetState
import androidx.activity.result.ActivityResult
import app.dispatch.ConfigBuilder
import app.giftcard.Subscription
import app.giftcard.UserInfo
import app.giftcard2.GiftCardScreen
import app.giftcard2.HomeAction
import app.giftcard2.StartupSync
import app.giftcard2.HomeScreenContent
import app.i18n.Translator
import app.support.SubmitTicketScreen
import app.support.TicketDetailScreen
import app.support.TicketListScreen
import app.account.ConfigNode
import app.account.RuleEntry
import theme.LocalAppColors
import theme.Palette
import android.content.res.Configuration
import app.ui.DisplayFormat
import app.ui.NavigateAction
import app.ui.NavigatorAction
import app.ui.Navigator
import app.ui.PaymentScreen
import app.ui.TicketRoute
import app.ui.UiController
import app.widgets.Click
import app.widgets.Components
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.LocalNavigator
import navigation.LocalRouter
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt.LaunchedEffect
import androidx.compose.runtime.EffectsKt.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt.collectAsState
import androidx.compose.ui.platform.AndroidClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager

class MainActivity : android.app.Activity(), LifecycleOwner {
    override val lifecycle = LifecycleRegistry(this)
    val navigator = Navigator()
    /** Lifecycle observers as the activity library adds them (EventRunnable kind 6); none run here. */
    @JvmField
    val e = Observers()
    lateinit var uiController: UiController
    lateinit var composer: Composer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController = UiController(this)
        navigator.onNavigate = Runnable { uiController.setDialog(null) }
        composer = Composer(AppContent(this))
        composer.context = this
        composer.provide(LocalNavigator, navigator)
        composer.provide(LocalRouter, uiController)
        composer.provide(LocalClipboardManager, AndroidClipboardManager(this))
        openTickets(intent)
        composer.compose()
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        if (savedInstanceState == null) offerUpdate(this)
        // Auto-connect on open: the connect button's action, while the VPN is stopped.
        if (savedInstanceState == null && NorvidexApp.instance.prefs.read().enabled && VpnManager.state.value == ServiceState.STOPPED) {
            HomeAction(0, NorvidexApp.instance, uiController, navigator, null).invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openTickets(intent)
    }

    /** The chat screen's tickets button starts this activity with OPEN_TICKETS. */
    private fun openTickets(intent: Intent?) {
        if (intent?.getBooleanExtra("net.norvidex.app.OPEN_TICKETS", false) == true) NavigateAction(navigator, 14).invoke()
    }

    @Deprecated("The platform's result callback")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ConfigBuilder(2, this, uiController).invoke(ActivityResult(resultCode, data))
    }

    override fun onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        composer.dispose()
        super.onDestroy()
    }

    @Deprecated("The platform's back callback")
    override fun onBackPressed() {
        if (uiController.dialog.value != null) uiController.setDialog(null)
        else if (!navigator.back()) super.onBackPressed()
    }

    class Observers {
        private val observers = ArrayList<Any>()

        fun a(observer: Any) {
            observers.add(observer)
        }
    }

    private class AppContent(private val activity: MainActivity) : (Any?, Any?) -> Any? {
        override fun invoke(first: Any?, second: Any?): Any {
            val composer = first as Composer
            val app = NorvidexApp.instance
            // The stored theme (ActionRunner 7): light, dark, or else the system's night mode.
            val theme = (collectAsState(app.prefs.state, composer).value as ConfigNode).theme
            val night = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            val colors = Palette(theme == "dark" || theme != "light" && night)
            composer.provide(LocalAppColors, colors)
            val account = app.account
            when (val route = activity.navigator.current()) {
                null -> {
                    composer.startReplaceGroup(1)
                    val subscription = collectAsState(account.subscription, composer).value as Subscription?
                    val used = subscription?.let { it.upload + it.download } ?: 0L
                    val total = subscription?.transferEnable ?: 0L
                    HomeScreenContent(
                        SheetState(), colors, activity.navigator, subscription, System.currentTimeMillis(),
                        (subscription?.expiredAt ?: 0L) * 1000, if (total > 0) used.toFloat() / total else 0f,
                        rememberCoroutineScope(composer) as CoroutineScope, app, activity.uiController,
                        collectAsState(account.orders, composer) as MutableState, collectAsState(account.userFlow, composer) as MutableState,
                        collectAsState(account.tickets, composer) as MutableState,
                    ).invoke(composer, 0)
                    // The settings list.
                    Components.button(Translator.translate("设置"), NavigatorAction(activity.navigator, 0), null, null, false, null, 44f, 0L, composer, 0, 52)
                    composer.endReplaceGroup()
                }
                is NavigateAction -> {
                    composer.startReplaceGroup(2)
                    // The account menu's invite entry (13) opens the settings' invite page.
                    if (route.code == 14) TicketListScreen(0, composer) else if (route.code == 13) SettingsPages(activity, 20).invoke(composer, 0) else entryScreen(composer, route)
                    composer.endReplaceGroup()
                }
                is NavigatorAction -> {
                    // Code 13 is the ticket form; the others are the settings pages.
                    composer.startReplaceGroup(3)
                    if (route.code == 13) SubmitTicketScreen(null, composer, 0) else SettingsPages(activity, route.code).invoke(composer, 0)
                    composer.endReplaceGroup()
                }
                is TicketRoute -> {
                    // ActionRunner 16's route: a ticket of the list, by id.
                    composer.startReplaceGroup(5)
                    TicketDetailScreen(route.id, composer, 0)
                    composer.endReplaceGroup()
                }
                is PaymentScreen -> {
                    composer.startReplaceGroup(7)
                    SettingsPages(activity, 0).checkout(composer, route.tradeNo)
                    composer.endReplaceGroup()
                }
                is RuleEntry -> {
                    // An outbound rule card's edit: the add page with the rule's values.
                    composer.startReplaceGroup(9)
                    SettingsPages(activity, 1, route).invoke(composer, 0)
                    composer.endReplaceGroup()
                }
            }
            (activity.uiController.error.value as String?)?.let { composer.add("error", it, null) }
            val dialog = activity.uiController.dialog.value as UiController.Dialog?
            if (dialog != null) {
                composer.startReplaceGroup(8)
                composer.begin("dialog", dialog.title, null)
                dialog.content.invoke(composer, 0)
                if (dialog.dismissible) {
                    Components.button(Translator.translate("关闭"), Click { activity.uiController.setDialog(null) }, null, null, false, null, 44f, 0L, composer, 0, 52)
                }
                composer.close()
                composer.endReplaceGroup()
            }
            return Unit
        }

        /** A page in the app's screen frame: the title, back, and one line per item. */
        private fun page(composer: Composer, title: String, lines: List<String>, action: String? = null, onAction: (() -> Any?)? = null) =
            appPage(composer, title) { c ->
                for (line in lines) Components.text(line, 0L, 0L, null, null, 0, null, 0L, 0L, c, 0, 510)
                if (action != null) Components.button(Translator.translate(action), onAction, null, null, false, null, 44f, 0L, c, 0, 52)
            }

        /** The gift card dialog of the wallet: GiftCardScreen's redeem content. */
        private fun redeem() = Click {
            val ui = activity.uiController
            ui.showDialog(Translator.translate("礼品卡"), true, composableLambdaInstance(-1468290411, true, { c: Any?, _: Any? ->
                GiftCardScreen.RedeemContent(ColumnScopeInstance, ui, c as Composer, 0)
                Unit
            }))
        }

        /** The orders and wallet entries of the account menu: what the panel holds for each. */
        private fun entryScreen(composer: Composer, route: NavigateAction) {
            val account = NorvidexApp.instance.account
            val (title, flow, load) = when (route.code) {
                11 -> Triple("我的订单", account.orders, suspend { account.refreshOrders() })
                else -> Triple("账户余额", account.userFlow, suspend { coroutineScope { StartupSync(NorvidexApp.instance).invoke(this) } })
            }
            val loader: suspend CoroutineScope.() -> Unit = { load() }
            LaunchedEffect(route.code, loader, composer)
            val lines = when (val value = collectAsState(flow, composer).value) {
                is UserInfo -> listOf(DisplayFormat.money(value.balance, NorvidexApp.instance.store().settings.value.currency))
                is List<*> -> value.map { (it as JsonObject)["trade_no"]!!.jsonPrimitive.content }
                else -> emptyList()
            }
            // The wallet holds the gift card redeem, which adds balance, traffic or time.
            if (route.code == 12) page(composer, title, lines, "礼品卡", redeem()) else page(composer, title, lines)
        }
    }
}
