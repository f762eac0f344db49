/*
 * The settings list's rows for the actions that open no page of their own, the notice list page
 * (NavigatorAction 2), and the update offer when MainActivity opens.
 */
package net.norvidex.app

import android.app.AlertDialog
import androidx.compose.runtime.internal.composableLambdaInstance
import app.account.ConfigNode
import app.account.Notice
import app.action.ActionRunner
import app.giftcard.UserInfo
import app.giftcard.ProxyNode
import app.giftcard2.ActionDispatcher
import app.giftcard2.BatteryStateObserver
import app.giftcard2.NoticeAndTicketPage
import app.giftcard2.PermissionActions
import app.giftcard2.NoticesRefresh
import app.giftcard2.ToggleAction
import app.giftcard2.UpdateChecker
import app.i18n.Translator
import app.session.UrlDialogClickListener
import app.support.currentChatUrl
import app.text.LocalizedText
import app.theme.ThemeColors
import app.ui.NavigatorAction
import app.ui.Notices
import app.widgets.Click
import app.widgets.Components
import kotlinx.coroutines.launch
import model.AccountInfo
import navigation.AppScreen
import theme.LocalAppColors
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt.LaunchedEffect
import androidx.compose.runtime.EffectsKt.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt.collectAsState
import androidx.compose.runtime.SnapshotStateKt.mutableStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.LocalClipboardManager

private val languages = listOf("简体中文" to "zh-Hans", "繁體中文" to "zh-Hant", "English" to "en", "日本語" to "ja")
private val themes = listOf("跟随系统" to "system", "浅色" to "light", "深色" to "dark")

internal fun settingsActionRows(activity: MainActivity, c: Composer) {
    val app = NorvidexApp.instance
    val ui = activity.uiController
    val prefs = collectAsState(app.prefs.state, c)
    val user = collectAsState(app.account.userFlow, c).value as UserInfo?
    val config = collectAsState(app.appConfig.state, c)
    // BatteryStateObserver fills its two states on each resume of the activity.
    var battery = c.rememberedValue()
    if (battery === Composer.Empty) {
        battery = BatteryStateObserver(activity, mutableStateOf(false), mutableStateOf(false)).also { activity.lifecycle.addObserver(it) }
        c.updateRememberedValue(battery)
    }
    battery as BatteryStateObserver
    row(c, "公告", NavigatorAction(activity.navigator, 2))
    row(c, "语言", choices(activity, "语言", languages) { ActionDispatcher(2, ui, it, activity, false) })
    row(c, "外观", choices(activity, "外观", themes) { ActionRunner(7, ui, it) })
    switch(c, "打开 App 时自动连接", (prefs.value as ConfigNode).enabled, ActionDispatcher(app, prefs, ui, 0))
    row(c, "邮件提醒与续费", ActionRunner(3, ui, composableLambdaInstance(-1, true, { d: Any?, _: Any? ->
        val settings = collectAsState(app.account.userFlow, d as Composer).value as UserInfo?
        val scope = rememberCoroutineScope(d) as CoroutineScope
        switch(d, "到期提醒", settings?.primaryFlag == 1, ToggleAction(settings, scope, app, ui, 1))
        switch(d, "流量提醒", settings?.secondaryFlag == 1, ToggleAction(settings, scope, app, ui, 0))
        Unit
    })))
    row(c, "复制诊断信息", ActionDispatcher(c.consume(LocalClipboardManager), activity, ui, 8))
    // The in-app chat where the config gives a chat URL; otherwise ChatActivity, and the in-app
    // screen's unavailable page when support is off.
    val chatUrl = currentChatUrl(c)
    row(c, "在线客服", Click {
        if (chatUrl != null || ActionRunner(1, app, activity).invoke() == false) activity.navigator.navigate(NavigatorAction(activity.navigator, 3))
    })
    row(c, "官网", ActionRunner(2, activity, config))
    row(c, "客服链接", ActionRunner(6, activity, config.value))
    row(c, "当前账号邮箱", ActionRunner(4, ui, AccountInfo(user?.email)))
    row(c, "后台运行保护", PermissionActions(0, activity, ui))
    row(c, "始终开启 VPN", PermissionActions(1, activity, ui))
    if (battery.legacyAppInstalled.value == true) row(c, "卸载旧版客户端", PermissionActions(2, activity, ui))
    row(c, "检查更新", Click { app.appScope.launch { app.request { UpdateChecker(activity, ui, app).invoke(this) }.onFailure { ui.toast(it.message ?: it.javaClass.simpleName) } } })
}

/**
 * On open: fetches the remote config (links, support chat, version), and when it names a newer
 * version shows the platform dialog whose buttons download it in the app or open its URL
 * (UrlDialogClickListener).
 */
internal fun offerUpdate(activity: MainActivity) {
    val app = NorvidexApp.instance
    app.appScope.launch {
        val config = app.request { app.appConfig.fetchConfig() }.getOrNull() ?: return@launch
        if (config.versionCode > 11 && config.updateUrl.isNotBlank() && !activity.isFinishing) {
            AlertDialog.Builder(activity).setTitle(LocalizedText.format("发现新版本 %s", config.versionName)).setMessage(config.updateNote)
                .setCancelable(!config.forceUpdate)
                .setPositiveButton(Translator.translate("应用内更新"), UrlDialogClickListener(true, activity, config))
                .setNegativeButton(Translator.translate("浏览器下载"), UrlDialogClickListener(false, activity, config))
                .show()
        }
    }
}

/** The notice list: the panel's notices, each opening its detail, with read marks from the preferences. */
internal fun noticesPage(activity: MainActivity, c: Composer) {
    val app = NorvidexApp.instance
    LaunchedEffect(app.account, NoticesRefresh(app), c)
    @Suppress("UNCHECKED_CAST")
    val notices = (collectAsState(app.account.notices, c).value as List<Notice>).map { ProxyNode(it.id, it.title, it.body) }
    val prefs = collectAsState(app.prefs.state, c)
    val unread = notices.count { (prefs.value as ConfigNode).readStamps[it.id.toString()] != Notices.noticeStamp(it) }
    val page = NoticeAndTicketPage(unread, c.consume(LocalAppColors) as ThemeColors, mutableStateOf(notices), activity.uiController, prefs as MutableState<*>)
    AppScreen(Translator.translate("公告"), true, null, null, null, null, 0f, rememberComposableLambda(-2, page, c), c, 0, 0)
}

private fun row(c: Composer, label: String, action: () -> Any?) =
    Components.button(Translator.translate(label), action, null, null, false, null, 44f, 0L, c, 0, 52)

/** A switch: the label, clickable, with its state under it. */
@JvmName("switchRow")
internal fun switch(c: Composer, label: String, on: Boolean, action: () -> Any?) {
    c.begin("switch", Translator.translate(label), action)
    c.add("text", Translator.translate(if (on) "开" else "关"), null)
    c.close()
}

/** A dialog listing the choices; each runs the action built for its value. */
private fun choices(activity: MainActivity, title: String, options: List<Pair<String, String>>, action: (String) -> () -> Any?) = Click {
    activity.uiController.showDialog(Translator.translate(title), true, { c: Any?, _: Any? ->
        for ((label, value) in options) row(c as Composer, label, action(value))
        Unit
    })
}
