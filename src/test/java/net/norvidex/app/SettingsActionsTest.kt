/*
 * Drives the settings screen's action rows through MainActivity under Robolectric, against a panel
 * server started fresh for each test instance, with a signed-in user set up in open(). Each test
 * reaches the settings list through settings(), clicks rows by their translated labels through the
 * activity's composer, and checks what the row did: stored preferences, toasts, clipboard text,
 * started intents, dialogs or the panel's user record. Screens are read back as printed text from
 * composer.print(), so checks poll the main looper until a label appears rather than asserting at
 * once. stop() shuts the panel and clears the Translator's language, so a language chosen in one
 * test does not carry into the next.
 */
package net.norvidex.app

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import app.account.ConfigNode
import app.i18n.Translator
import app.i18n.Translator.translate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import theme.LocalAppColors
import app.theme.ThemeColors
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import panel.PanelServer
import java.io.File

/** The settings list's action rows, run from MainActivity against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsActionsTest {
    /**
     * Robolectric's application is the app's own NorvidexApp, so the cast gives the tests access
     * to prefs, account and filesDir.
     */
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp
    /**
     * JUnit builds one instance per test method, so every test gets its own panel server, which
     * stop() shuts down.
     */
    private val panel = PanelServer.start()
    /**
     * Session token of the signed-in user; assertions use it to look up that user's record on the
     * panel.
     */
    private lateinit var token: String
    /**
     * Kept so a test can drive the activity's lifecycle with pause and resume, and so reopenWith
     * can replace it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun open() {
        // The home screen shows the plan name, so waiting for "Basic" marks that the signed-in
        // screen has loaded.
        val plan = panel.addPlan("Basic", 10, 1000)
        // 10L shl 30 is 10 GiB of transfer, the base for later percentages: 5 GiB downloaded shows
        // as 50% used.
        token = startSignedIn(app, panel) { it.planId = plan.id; it.transferEnable = 10L shl 30 }
        // setup() runs the activity through create, start, resume and visible, so it is on screen
        // before the first waitFor.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun stop() {
        panel.stop()
        Translator.setLanguage(null)
    }

    /**
     * Defaults to the current activity; tests that build a second activity pass that one
     * explicitly.
     */
    private fun waitFor(text: String, on: MainActivity = activity) = on.waitFor(text)

    /** Opens the app again once the panel serves this config (after the first open's fetch). */
    private fun reopenWith(config: Map<String, Any>) {
        // The app saves the fetched panel config to this file, so the file's presence marks a
        // finished fetch.
        val file = File(app.filesDir, "app_config.json")
        // Waits for the first open's fetch, so deleting the file cannot be undone by that fetch
        // landing afterwards.
        idleUntil { file.exists() }
        file.delete()
        // putAll merges into the panel's config, so keys set earlier in the test stay in place.
        panel.appConfig.putAll(config)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Waiting for the file again means the new activity has fetched and saved the changed
        // config before the test goes on.
        idleUntil { file.exists() }
    }

    private fun settings() {
        // Clicking before the plan has loaded could miss the settings tab.
        waitFor("Basic")
        activity.composer.click(translate("设置"))
        // The update-check row serves as the marker that the settings list is showing.
        waitFor(translate("检查更新"))
    }

    private fun click(label: String) {
        waitFor(translate(label))
        // Asserting the composer's result makes a missing row fail here, rather than at some later
        // wait.
        assertTrue(activity.composer.click(translate(label)))
    }

    @Test
    fun aChosenLanguageBringsTheScreenBackInIt() {
        settings()
        click("语言")
        click("简体中文")
        // The new activity reads the stored language when it starts: its settings button shows the
        // Simplified Chinese label itself.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor("设置", again).contains("[button] 设置"))
        assertEquals("zh-Hans", app.prefs.read().language)
    }

    @Test
    fun aChosenThemeIsKeptAsTheThemeNotTheLanguage() {
        settings()
        click("外观")
        click("深色")
        assertEquals(translate("外观已更新"), ShadowToast.getTextOfLatestToast())
        assertEquals("dark", app.prefs.read().theme)
        // The theme choice must not be written into the language field, which stays null.
        assertNull(app.prefs.read().language)
        // The screens recompose with the chosen palette; following the system takes its night mode.
        val palette = { waitFor(""); activity.composer.consume(LocalAppColors) as ThemeColors }
        assertTrue(palette().dark)
        // Each triple is (theme label, system night mode, expected dark palette): light is never
        // dark, and following the system is dark only under +night.
        for ((theme, night, dark) in listOf(Triple("浅色", true, false), Triple("跟随系统", true, true), Triple("跟随系统", false, false))) {
            // The qualifiers change before the theme is chosen, so following the system picks up
            // the new night setting.
            RuntimeEnvironment.setQualifiers(if (night) "+night" else "+notnight")
            click("外观")
            click(theme)
            // The theme label is the assertion message, naming the case that failed.
            assertEquals(theme, dark, palette().dark)
        }
    }

    @Test
    fun autoConnectOnConnectsWhenTheAppOpens() {
        settings()
        click("打开 App 时自动连接")
        assertEquals(translate("已开启打开 App 时自动连接"), ShadowToast.getTextOfLatestToast())
        // A second activity stands for the app being opened again with the stored setting.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Connecting starts with the VPN consent.
        assertTrue(shadowOf(again).nextStartedActivityForResult != null)
    }

    @Test
    fun emailReminderSwitchesReachThePanel() {
        settings()
        click("邮件提醒与续费")
        // A switch row's prefix followed by its state text; appending the translated on or off
        // text picks which state is expected.
        val on = "[switch] ${translate("到期提醒")} (click)\n    [text] "
        // The expiry reminder starts out on.
        waitFor(on + translate("开"))
        click("到期提醒")
        assertTrue(waitFor(on + translate("关")).contains(on + translate("关")))
        // The panel's record shows the change was sent: the expiry reminder is now 0, while the
        // traffic reminder keeps 1, so only the clicked switch changed.
        assertEquals(0, panel.user(token).remindExpire)
        assertEquals(1, panel.user(token).remindTraffic)
    }

    @Test
    fun diagnosticsLandOnTheClipboard() {
        settings()
        click("复制诊断信息")
        // Reads the first clipboard item as text; the !! operators fail the test if nothing was
        // copied.
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The diagnostics begin with the untranslated application line carrying version name 1.6.5
        // and build 11.
        assertTrue(clip.startsWith("应用 1.6.5 (11)"))
        assertEquals(translate("已复制，粘贴发给客服即可"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun supportLinksAndTheEmailComeFromTheConfigAndTheAccount() {
        // The support entry carries a type, a base URL and a token; the website is a plain link.
        reopenWith(mapOf("website" to "https://site.example/", "support" to mapOf("type" to "chatwoot", "base_url" to "https://chat.example", "token" to "t1")))
        // Confirms the reopened app saved the new config before settings are opened.
        assertTrue(File(app.filesDir, "app_config.json").readText().contains("site.example"))
        settings()
        click("官网")
        // The website row starts a view intent for exactly the configured URL.
        assertEquals(Uri.parse("https://site.example/"), shadowOf(activity).nextStartedActivity.data)
        click("当前账号邮箱")
        // The email comes from the signed-in account, not from the config.
        assertEquals(translate("当前账号邮箱：") + "ann@example.com", ShadowToast.getTextOfLatestToast())
        // The config gives a chat URL: the in-app chat screen.
        click("在线客服")
        assertTrue(waitFor("[topbar] " + translate("在线客服")).contains("[topbar] " + translate("在线客服")))
    }

    @Test
    fun permissionRowsOpenTheirDialogsAndTheOldClientRowNeedsIt() {
        settings()
        // The old-client row is hidden while that package is not installed.
        assertFalse(activity.composer.print().contains(translate("卸载旧版客户端")))
        click("后台运行保护")
        val dialog = waitFor("[dialog]")
        // The dialog must hold the app's string resource with that id and the go-to-settings
        // button.
        assertTrue(dialog.contains(app.getString(0x7F0B0001)) && dialog.contains(translate("去设置")))
        activity.onBackPressed()
        // Installing a package under that name is what brings the old-client row in.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.vortex" })
        // The row appears only after a pause and a resume, so the test relies on the resume to
        // refresh the list.
        controller.pause().resume()
        assertTrue(waitFor(translate("卸载旧版客户端")).contains(translate("卸载旧版客户端")))
    }

    @Test
    fun updateCheckShowsANewerVersionOrSaysItIsCurrent() {
        // The panel offers the app's own version name and code (1.6.5, 11), so the check reports
        // no update.
        panel.appConfig.putAll(mapOf("version_name" to "1.6.5", "version_code" to 11, "update_url" to "https://dl.example/app.apk"))
        settings()
        click("检查更新")
        // The check is asynchronous: the toast appears only after the panel answers.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(translate("当前已是最新版本 %s").format("1.6.5"), ShadowToast.getTextOfLatestToast())

        // Code 12 is above the app's 11, so the same row now opens the new-version dialog;
        // update_url is kept from the earlier putAll.
        panel.appConfig.putAll(mapOf("version_name" to "1.7.0", "version_code" to 12))
        click("检查更新")
        assertTrue(waitFor("[dialog]").contains(translate("发现新版本 %s").format("1.7.0")))
        click("立即更新")
        // Choosing to update starts a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        // The panel unreachable: the failure is said.
        ShadowToast.reset()
        // With the panel stopped, the next fetch fails. Only a non-blank message is asserted,
        // since its wording depends on the failure.
        panel.stop()
        click("检查更新")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
    }

    @Test
    fun aForcedUpdateOfferedOnOpenOpensItsUrlAndCloses() {
        // force_update together with a higher code makes the prompt appear as soon as the app
        // opens.
        reopenWith(mapOf("version_name" to "1.7.0", "version_code" to 12, "update_url" to "https://dl.example/app.apk", "force_update" to true))
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(translate("发现新版本 %s").format("1.7.0"), shadowOf(dialog).title)
        // Clicking the dialog's negative button both opens update_url and finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // One looper idle lets the click's intent and finish take effect.
        waitFor("")
        assertEquals(Uri.parse("https://dl.example/app.apk"), shadowOf(activity).nextStartedActivity.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theWalletRefreshesTheUserAndTheSubscription() {
        waitFor("Basic")
        // Balance 1200 shows as 12.00, so the balance is held in hundredths; 5L shl 30 bytes
        // downloaded is half of the 10 GiB plan.
        panel.user(token).apply { balance = 1200; d = 5L shl 30 }
        click("账户余额")
        waitFor("12.00")
        // The subscription is fetched after the user, while the page stays open.
        idleUntil { app.account.subscription.value?.download == 5L shl 30 }
        activity.onBackPressed()
        // The home screen shows 50% used: 5 GiB of 10 GiB.
        val home = waitFor(translate("已用 %d%%").format(50))
        // The screen text is the failure message, so a failing run shows what was on screen.
        assertTrue(home, home.contains(translate("已用 %d%%").format(50)))
    }

    @Test
    fun noticesListOpenDetailAndStayReadAcrossStarts() {
        panel.addNotice("维护通知", "今晚维护")
        settings()
        click("公告")
        // One notice, still unread.
        assertTrue(waitFor("维护通知").contains(translate("%d 条公告 · %d 条未读").format(1, 1)))
        // The notice is clicked by its body text to open the detail dialog.
        click("今晚维护")
        assertTrue(waitFor("[dialog]").contains("[dialog] " + translate("公告详情")))
        activity.onBackPressed()
        // Once viewed, the count reads as all read.
        assertTrue(waitFor(translate("%d 条公告 · 全部已读").format(1)).contains(translate("%d 条公告 · 全部已读").format(1)))

        // Startup runs again and a new activity is built, so the all-read count seen next has
        // survived a fresh start.
        app.onCreate()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("Basic", again)
        again.composer.click(translate("设置"))
        waitFor(translate("公告"), again)
        again.composer.click(translate("公告"))
        assertTrue(waitFor("维护通知", again).contains(translate("%d 条公告 · 全部已读").format(1)))
    }
}
