/*
 * The pages of MainActivity's NavigatorAction routes other than the ticket form: the settings list
 * (code 0, opened from the home screen) with the SettingsItems rows and the action rows, and the
 * page of each row's code: advanced settings (6) with the per-app proxy (29) and outbound rules
 * (30, adding one is 1; a rule is the route of its edit), the password (7), routing rules (28),
 * connections (26) and invites (20); 2 is the notice list, 3 the in-app support chat and 4 the
 * node list. checkout is the PaymentScreen route's page.
 */
package net.norvidex.app

import android.content.pm.PackageManager
import app.account.ConfigState
import app.account.RuleEntry
import app.control.ConnectionRow
import app.control.ConnectionTracker
import app.control.ServiceState
import app.control.VpnManager
import app.dispatch.ConfigBuilder
import app.giftcard.UserCommConfig
import app.giftcard2.AccountRequest
import app.giftcard2.ActionDispatcher
import app.giftcard2.ActionHandler
import app.giftcard2.PasswordChanger
import app.giftcard2.ProxyAppActions
import app.giftcard2.SettingsItems
import app.i18n.Translator
import app.model.RuleOption
import app.outbound.CommandClientEffect
import app.outbound.ConfigSaver
import app.outbound.OutboundRulesPage
import app.subscription.SubscriptionState
import app.ui.NavigatorAction
import app.widgets.Click
import app.widgets.Components
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import model.PaymentMethod
import settings.EntryRule
import app.ui.DisplayFormat
import app.ui.UrlOpener
import app.support.SupportChatScreen
import navigation.AppScreen
import theme.LocalAppColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt.DisposableEffect
import androidx.compose.runtime.EffectsKt.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt.collectAsState
import androidx.compose.runtime.SnapshotStateKt.mutableStateOf
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * Composes one page, picked by code, through MainActivity's Compose host: the routes create a new
 * instance on each composition, so fields hold only the constructor's values and all page state
 * lives in the composer's remembered slots. rule is read only by the add page (code 1), where a
 * non-null rule turns it into that rule's edit page.
 */
internal class SettingsPages(private val activity: MainActivity, private val code: Int, private val rule: RuleEntry? = null) : (Any?, Any?) -> Any? {
    private val app = NorvidexApp.instance
    private val navigator = activity.navigator
    /**
     * A getter, not a stored value, so activity.uiController is read at each use rather than when
     * the page object is built.
     */
    private val ui get() = activity.uiController

    override fun invoke(first: Any?, second: Any?): Any {
        val composer = first as Composer
        // Each code keeps its remembered values in its own group.
        composer.startReplaceGroup(code)
        // The when has no else: a code not listed composes nothing but the empty group.
        when (code) {
            // The settings list stacks the five SettingsItems variants, 0 through 4 in that order,
            // then the action rows below them.
            0 -> appPage(composer, "设置") { c ->
                for (variant in 0..4) SettingsItems(activity.navigator, variant).invoke(c, 3)
                settingsActionRows(activity, c)
            }
            1 -> addOutboundRule(composer)
            6 -> appPage(composer, "高级设置") { c ->
                for ((label, route) in listOf("分应用代理" to 29, "路由规则" to 28, "出口规则" to 30)) button(c, label, NavigatorAction(navigator, route))
            }
            7 -> password(composer)
            20 -> invites(composer)
            26 -> connections(composer)
            28 -> routingRules(composer)
            29 -> appProxy(composer)
            30 -> {
                val config = (collectAsState(app.prefs.state, composer).value as app.account.ConfigNode).state
                val nodes = collectAsState(app.subscription.stateFlow, composer) as MutableState<SubscriptionState>
                // Rules with bound nodes are the outbound rules; the others are the routing page's custom rules.
                val outbound = config.copy(rules = config.rules.filter { it.boundNodes.isNotEmpty() })
                // The set of node tags is taken from nodes.value at this composition, while
                // OutboundRulesPage also receives the live nodes state itself.
                AppScreen(Translator.translate("出口规则"), true, null, null, null, null, 0f, rememberComposableLambda(code, OutboundRulesPage(outbound, navigator, nodes.value.nodes.map { it.tag }.toSet(), ui, activity, composer.consume(LocalAppColors) as theme.ThemeColors, nodes), composer), composer, 0, 0)
            }
            2 -> noticesPage(activity, composer)
            3 -> SupportChatScreen(0, composer)
            4 -> NodeListPage(activity).invoke(composer, 0)
        }
        composer.endReplaceGroup()
        return Unit
    }

    /**
     * Remembered slots are positional within the current group: the first composition stores a new
     * state holding initial, and later compositions return that same state and ignore initial. So
     * each page must call state the same number of times in the same order on every composition,
     * or the values shift between slots.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> state(composer: Composer, initial: T): MutableState<T> {
        var held = composer.rememberedValue()
        if (held === Composer.Empty) {
            held = mutableStateOf(initial)
            composer.updateRememberedValue(held)
        }
        return held as MutableState<T>
    }

    private fun text(c: Composer, value: String) = Components.text(value, 0L, 0L, null, null, 0, null, 0L, 0L, c, 0, 510)

    private fun button(c: Composer, label: String, onClick: () -> Any?, enabled: Boolean = true) =
        Components.button(Translator.translate(label), onClick, null, null, enabled, null, 44f, 0L, c, 0, 0)

    /**
     * Binds a field to a state: each keystroke writes the state, which recomposes the page with
     * the new text.
     */
    private fun field(c: Composer, state: MutableState<String>, placeholder: String) = field(c, state.value, placeholder) { state.value = it }

    private fun field(c: Composer, value: String, placeholder: String, onChange: (String) -> Unit) =
        Components.textField(null, value, { value: Any? -> onChange(value as String); Unit }, Translator.translate(placeholder),
            false, 0, false, 0, 48, null, null, 0L, false, null, 0f, c, 0, 0, 0)

    /** A choice row: the chosen one is ticked. */
    private fun choice(c: Composer, label: String, chosen: Boolean, onClick: () -> Unit) =
        Components.button((if (chosen) "✓ " else "") + label, Click(onClick), null, null, true, null, 44f, 0L, c, 0, 0)

    /**
     * Four slots in a fixed order: current password, new password, error line, busy flag.
     */
    private fun password(composer: Composer) {
        val old = state(composer, "")
        val new = state(composer, "")
        val error = state<String?>(composer, null)
        val busy = state(composer, false)
        appPage(composer, "修改密码") { c ->
            field(c, old, "当前密码")
            field(c, new, "新密码")
            Components.errorText(error.value, c, 0)
            // A tap sets busy, which disables this button, so a second request cannot start until
            // busy is false again; the states go to PasswordChanger so it can write the error and
            // the busy flag back.
            button(c, "确认修改", Click {
                busy.value = true
                error.value = null
                app.appScope.launch { PasswordChanger(old, new, error, busy, navigator, ui, app).invoke(this) }
            }, !busy.value)
        }
    }

    /** The custom rules: a value (a domain suffix, or an IP range), its action, and delete. */
    private fun routingRules(composer: Composer) {
        // Collected rather than read once, so adding, changing or deleting a rule recomposes the
        // list below.
        val config = (collectAsState(app.prefs.state, composer).value as app.account.ConfigNode).state
        val value = state(composer, "")
        val chosen = state<Any?>(composer, null)
        appPage(composer, "路由规则") { c ->
            field(c, value, "域名或 IP 段")
            button(c, "添加", Click {
                val name = value.value.trim()
                // A value containing a slash, or made only of digits, dots and colons, is an IP
                // range; anything else is a domain suffix. For example, a dotted quad with no
                // slash still counts as IP-CIDR. The button is disabled while the field is blank,
                // so an empty value never reaches this test.
                val type = if (name.contains('/') || name.all { it.isDigit() || it == '.' || it == ':' }) "IP-CIDR" else "DOMAIN-SUFFIX"
                // A new rule gets a random id and the action proxy; ConfigBuilder kind 3 is the
                // one addOutboundRule uses, here with null where an edit passes the old rule.
                ConfigSaver.confirm(activity, ui, Translator.translate("自定义规则已添加"), ConfigBuilder(3, null, RuleEntry(UUID.randomUUID().toString(), name, type, "proxy")))
                value.value = ""
            }, value.value.isNotBlank())
            // Only rules without bound nodes, the complement of code 30's filter, so each rule
            // appears on exactly one of the two pages.
            for (rule in config.rules.filter { it.boundNodes.isEmpty() }) {
                text(c, "${rule.type} ${rule.name}")
                // Three choices per rule, the ticked one being the rule's current action; the
                // single chosen state is shared by every rule's ActionHandler.
                for ((action, label) in listOf("proxy" to "代理", "direct" to "直连", "block" to "拦截")) {
                    choice(c, Translator.translate(label), rule.action == action) {
                        ActionHandler(chosen, rule, activity, ui, Translator.translate("规则已更新"), RuleOption(action)).invoke()
                    }
                }
                button(c, "删除", ActionDispatcher(activity, rule, ui, 11))
            }
        }
    }

    /** AppScreen: the per-app proxy mode and apps, saved by ProxyAppActions variant 1. */
    private fun appProxy(composer: Composer) {
        // The preferences are read once, not collected: the states below take these values only on
        // their first composition, so the user's unsaved edits are not reset when the preferences
        // change.
        val routing = app.prefs.read().routing
        val mode = state<Any?>(composer, routing.appMode)
        val selected = state<Any?>(composer, routing.appPackages.toSet())
        val error = state<Any?>(composer, null)
        val pm = activity.packageManager
        // Every installed application except this app itself, sorted by its visible label; the
        // list is built again on each composition.
        val apps = pm.getInstalledApplications(0).filter { it.packageName != activity.packageName }.sortedBy { it.loadLabel(pm).toString() }
        appPage(composer, "分应用代理") { c ->
            for ((value, label) in listOf("all" to "所有应用", "only" to "仅选中应用", "exclude" to "排除选中应用")) {
                choice(c, Translator.translate(label), mode.value == value) { mode.value = value }
            }
            for (info in apps) {
                val packages = selected.value as Set<*>
                choice(c, info.loadLabel(pm).toString(), info.packageName in packages) {
                    // Toggling builds a new set rather than mutating the old one, so the state
                    // sees a new value. For example, {a, b} with a tapped gives {b}, and tapping c
                    // gives {a, b, c}.
                    selected.value = if (info.packageName in packages) packages - info.packageName else packages + info.packageName
                }
            }
            Components.errorText(error.value as String?, c, 0)
            // Nothing is saved until this button: ProxyAppActions receives the mode, selection and
            // error states.
            button(c, "保存", ProxyAppActions(activity, ui, navigator, mode, selected, error))
        }
    }

    /**
     * The add page of the outbound rules (NavigatorAction 1), or the edit page of rule (a rule card's
     * route): a name, the nodes it binds and its exit, the proxy settings.EntryRule.Proxy holds.
     */
    private fun addOutboundRule(composer: Composer) {
        val nodes = (collectAsState(app.subscription.stateFlow, composer).value as SubscriptionState).nodes
        // On an edit the three states start from the rule's name, nodes and proxy; on an add they
        // start empty, with a default EntryRule.Proxy.
        val name = state(composer, rule?.name ?: "")
        val bound = state(composer, rule?.boundNodes ?: emptyList())
        val proxy = state(composer, rule?.proxy ?: EntryRule.Proxy())
        // Replaces the whole proxy with a changed copy, so writing the state triggers
        // recomposition; every field below edits through it.
        fun edit(change: EntryRule.Proxy.() -> EntryRule.Proxy) { proxy.value = proxy.value.change() }
        appPage(composer, if (rule == null) "添加出口规则" else "编辑出口规则") { c ->
            field(c, name, "规则名称")
            for (node in nodes) choice(c, node.tag, node.tag in bound.value) {
                bound.value = if (node.tag in bound.value) bound.value - node.tag else bound.value + node.tag
            }
            val exit = proxy.value
            for ((kind, label) in listOf("socks" to "SOCKS5", "http" to "HTTP")) choice(c, label, exit.type == kind) { edit { copy(type = kind) } }
            field(c, exit.server, "服务器地址") { edit { copy(server = it) } }
            field(c, exit.port, "端口") { edit { copy(port = it) } }
            switch(c, "认证", exit.authEnabled, Click { edit { copy(authEnabled = !authEnabled) } })
            // Turning authentication off only hides these fields: the copy keeps username and
            // password in the proxy value, and they are saved with it.
            if (exit.authEnabled) {
                field(c, exit.username, "用户名") { edit { copy(username = it) } }
                field(c, exit.password, "密码") { edit { copy(password = it) } }
            }
            // TLS is offered only for the HTTP exit, and the SNI field only while TLS is on.
            if (exit.type == "http") {
                switch(c, "TLS", exit.tls, Click { edit { copy(tls = !tls) } })
                if (exit.tls) field(c, exit.serverName, "服务器名称 (SNI)") { edit { copy(serverName = it) } }
            }
            button(c, "保存", Click {
                // An edit keeps the rule's id and its enabled flag; an add gets a new id and
                // starts enabled. Type and action are left empty.
                val saved = RuleEntry(rule?.id ?: UUID.randomUUID().toString(), name.value.trim(), "", "", bound.value, proxy.value, rule?.enabled ?: true)
                // An edit replaces the rule by its id.
                ConfigSaver.confirm(activity, ui, Translator.translate("出口规则已保存"), ConfigBuilder(3, rule, saved))
                // The page closes right after asking ConfigSaver to confirm, without waiting for
                // the save's result.
                navigator.back()
            }, name.value.isNotBlank() && bound.value.isNotEmpty())
        }
    }

    /** The core's connections, while the VPN runs: the effect's client feeds ConnectionTracker and ends on leaving. */
    private fun connections(composer: Composer) {
        // Only STARTED counts as running. Because the effect is keyed on this flag, it is disposed
        // and started again whenever the flag flips, and disposed on leaving the page.
        val running = collectAsState(VpnManager.state, composer).value == ServiceState.STARTED
        DisposableEffect(running, CommandClientEffect(running), composer)
        @Suppress("UNCHECKED_CAST")
        val rows = collectAsState(ConnectionTracker.connectionRows, composer).value as List<ConnectionRow>
        appPage(composer, "连接活动") { c ->
            if (rows.isEmpty()) text(c, Translator.translate("暂无连接"))
            for (row in rows) text(c, "${row.target} · ${row.route}")
        }
    }

    /**
     * PaymentScreen's checkout for one order: its amount from the panel, the account's payment
     * methods, and the panel's order checkout, which answers with the payment URL to open, or true
     * when the order is paid (the balance covered it): then the account and subscription refresh.
     */
    internal fun checkout(composer: Composer, tradeNo: String) {
        val order = state<JsonObject?>(composer, null)
        // Starts at -1, and no row is ticked until a method row's id is stored here.
        val method = state(composer, -1)
        val error = state<String?>(composer, null)
        val loader: suspend CoroutineScope.() -> Unit = {
            app.account.refreshPaymentMethods()
            app.request { app.panel.request("user/order/detail", JsonObject.serializer(), arrayOf("trade_no" to tradeNo), true) }
                .onSuccess { order.value = it }.onFailure { error.value = it.message }
        }
        // Keyed on the trade number, so the loader runs once per order and again only if the order
        // changes; a failed load leaves the order null and shows the error.
        LaunchedEffect(tradeNo, loader, composer)
        @Suppress("UNCHECKED_CAST")
        val methods = collectAsState(app.account.paymentMethods, composer).value as List<PaymentMethod>
        appPage(composer, "订单与支付") { c ->
            text(c, tradeNo)
            // The amount is the order detail's total_amount as a long, formatted in the store's
            // currency.
            order.value?.let { text(c, DisplayFormat.money(it["total_amount"]!!.jsonPrimitive.long, app.store().settings.value.currency)) }
            Components.sectionTitle(Translator.translate("支付方式"), null, c, 0, 0)
            for (m in methods) choice(c, m.name, method.value == m.id) { method.value = m.id }
            Components.errorText(error.value, c, 0)
            // Enabled only after the order detail has loaded; the chosen method id is sent as
            // text.
            button(c, "去支付", Click {
                error.value = null
                app.appScope.launch {
                    app.request { app.panel.post("user/order/checkout", JsonPrimitive.serializer(), arrayOf("trade_no" to tradeNo, "method" to method.value.toString()), true) }
                        .onSuccess { paid ->
                            if (paid.booleanOrNull == true) {
                                ui.toast(Translator.translate("订单已支付"))
                                app.refreshAccount()
                                // After a paid order, the account and the subscription are
                                // refreshed so the new plan and balance show.
                                app.startSync(true)
                            } else UrlOpener.openUrl(activity, paid.content)
                        }.onFailure { error.value = it.message }
                }
            }, order.value != null)
        }
    }

    /** The invite codes, the invite link copy and the commission withdrawal with user/comm/config's methods. */
    private fun invites(composer: Composer) {
        val account = app.account
        val loader: suspend CoroutineScope.() -> Unit = { account.refreshInvite(); account.refreshCommConfig() }
        // code is always 20 here, so the invite data and the withdrawal config load once per entry
        // to the page.
        LaunchedEffect(code, loader, composer)
        // A missing or non-list codes entry gives an empty list, and then no code lines are shown.
        val codes = ((collectAsState(account.inviteInfo, composer).value as Map<*, *>)["codes"] as? List<*>).orEmpty()
            .map { (it as JsonObject)["code"]!!.jsonPrimitive.content }
        val comm = collectAsState(account.settings, composer).value as UserCommConfig
        val method = state(composer, "")
        val payee = state(composer, "")
        val error = state<String?>(composer, null)
        // The invite link is on the app config's invite domain, else on the panel's.
        val domain = app.appConfig.config.value.inviteDomain.ifBlank { app.domains.domains().first() }.trimEnd('/')
        // Only the first code makes the link; with no codes the link is null when it reaches
        // ActionDispatcher kind 19.
        val link = codes.firstOrNull()?.let { "$domain/#/register?code=$it" }
        appPage(composer, "邀请与奖励") { c ->
            for (line in codes) text(c, line)
            button(c, "复制邀请链接", ActionDispatcher(link, activity, ui, 19))
            // The withdrawal section appears only when withdrawClose is 0.
            if (comm.withdrawClose == 0) {
                Components.sectionTitle(Translator.translate("佣金提现"), null, c, 0, 0)
                for (m in comm.withdrawMethods.map { it as String }) choice(c, m, method.value == m) { method.value = m }
                field(c, payee, "提现账号")
                Components.errorText(error.value, c, 0)
                button(c, "申请提现", Click {
                    error.value = null
                    app.appScope.launch {
                        // AccountRequest kind 1 receives the method and payee states themselves,
                        // so it reads their values when the request runs.
                        app.fetchWithRetry(AccountRequest(1, method, payee, app))
                            .onSuccess { ui.toast(Translator.translate("提现申请已提交")) }
                            .onFailure { error.value = it.message }
                    }
                })
            }
        }
    }
}

/** A page in the app's screen frame: the translated title, back, and the content. */
internal fun appPage(composer: Composer, title: String, content: (Composer) -> Unit) =
    AppScreen(Translator.translate(title), true, null, null, null, null, 0f, rememberComposableLambda(title.hashCode(), { c: Any?, _: Any? ->
        content(c as Composer)
        // The lambda is remembered under the title's hash code and always returns Unit; the
        // content draws into the composer AppScreen passes in, not the outer one.
        Unit
    }, composer), composer, 0, 0)
