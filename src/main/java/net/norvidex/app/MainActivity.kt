/*
 * The launcher and the Compose host: it composes the app's root, which shows the home screen or
 * the screen on top of the navigator, and the open dialog over it. Back closes the dialog first,
 * then the top screen, then the activity.
 */
package net.norvidex.app

import android.os.Bundle
import app.account.SheetState
import app.giftcard.ChatWidgetConfig
import app.giftcard.ChatWidgetSettings
import app.giftcard2.HomeScreenContent
import app.i18n.Translator
import app.theme.ThemeColors
import app.ui.DisplayFormat
import app.ui.NavigateAction
import app.ui.Navigator
import app.ui.UiController
import app.widgets.Components
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class MainActivity : android.app.Activity() {
    val navigator = Navigator()
    lateinit var uiController: UiController
    lateinit var composer: J.o_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController = UiController(this)
        composer = J.o_2(AppContent(this))
        composer.compose()
    }

    override fun onDestroy() {
        composer.dispose()
        super.onDestroy()
    }

    @Deprecated("The platform's back callback")
    override fun onBackPressed() {
        if (uiController.dialog.value != null) uiController.setDialog(null)
        else if (!navigator.back()) super.onBackPressed()
    }

    private class Click(private val block: () -> Unit) : p2.a_2 {
        override fun invoke(): Any {
            block()
            return c2.z_2.a
        }
    }

    private class AppContent(private val activity: MainActivity) : p2.e_2 {
        private val colors = ThemeColors(0xFF6B6B6B)

        override fun g(first: Any?, second: Any?): Any {
            val composer = first as J.o_2
            val app = NorvidexApp.instance
            val account = app.account
            val route = activity.navigator.current()
            if (route == null) {
                composer.W(1)
                val subscription = J.b_2.k(account.subscription, composer).value as ChatWidgetConfig?
                val used = subscription?.let { it.upload + it.download } ?: 0L
                val total = subscription?.transferEnable ?: 0L
                HomeScreenContent(
                    SheetState(), colors, activity.navigator, subscription, System.currentTimeMillis(),
                    (subscription?.expiredAt ?: 0L) * 1000, if (total > 0) used.toFloat() / total else 0f,
                    J.b_2.l(composer) as B2.B_2, app, activity.uiController,
                    J.b_2.k(account.orders, composer) as J.Y_2, J.b_2.k(account.email, composer) as J.Y_2,
                    J.b_2.k(account.tickets, composer) as J.Y_2,
                ).g(composer, 0)
                composer.p(false)
            } else {
                composer.W(2)
                screen(composer, route as NavigateAction)
                composer.p(false)
            }
            val dialog = activity.uiController.dialog.value as UiController.Dialog?
            if (dialog != null) {
                composer.W(3)
                composer.begin("dialog", dialog.title, null)
                dialog.content.g(composer, 0)
                if (dialog.dismissible) {
                    Components.button(Translator.translate("关闭"), Click { activity.uiController.setDialog(null) }, null, null, false, null, 44f, 0L, composer, 0, 52)
                }
                composer.close()
                composer.p(false)
            }
            return c2.z_2.a
        }

        /** An account menu entry's screen: its title, back, and what the panel holds for it. */
        private fun screen(composer: J.o_2, route: NavigateAction) {
            val account = NorvidexApp.instance.account
            val (title, flow, load) = when (route.code) {
                11 -> Triple("我的订单", account.orders, suspend { account.refreshOrders() })
                12 -> Triple("账户余额", account.email, suspend { account.refreshUser() })
                13 -> Triple("邀请奖励", account.inviteInfo, suspend { account.refreshInvite() })
                else -> Triple("我的工单", account.tickets, suspend { account.refreshTickets() })
            }
            val loader: suspend CoroutineScope.() -> Unit = { load() }
            J.b_2.f(composer, route.code, loader)
            Components.text(Translator.translate(title), 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510)
            Components.button(Translator.translate("返回"), Click { activity.navigator.back() }, null, null, false, null, 44f, 0L, composer, 0, 52)
            val lines = when (val value = J.b_2.k(flow, composer).value) {
                is ChatWidgetSettings -> listOf(DisplayFormat.money(value.balance, NorvidexApp.instance.store().settings.value.currency))
                is Map<*, *> -> (value["codes"] as? List<*>).orEmpty().map { (it as JsonObject)["code"]!!.jsonPrimitive.content }
                is List<*> -> value.map { item -> (item as JsonObject).let { (it["trade_no"] ?: it["subject"])!!.jsonPrimitive.content } }
                else -> emptyList()
            }
            for (line in lines) Components.text(line, 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510)
        }
    }
}
