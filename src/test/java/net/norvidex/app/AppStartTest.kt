/*
 * Runs NorvidexApp.onCreate against files and shared preferences written by the test and checks
 * what it builds from them: the app config, the language and the node picked automatically. It
 * checks that an expiry reported for an older token keeps the current session, while a
 * LoginExpiredException inside request logs out and clears the account cache, the support_chat
 * preferences and the subscription nodes. It also checks the process lifecycle hooks that set
 * foreground and VpnManager.ready.
 */
package net.norvidex.app

import android.os.Looper
import androidx.startup.InitializationProvider
import app.control.NodeAutoSelector
import app.control.VpnManager
import app.i18n.Language
import app.i18n.Translator
import app.panel.LoginExpiredException
import java.io.File
import model.AppConfigData
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp

    private fun stored(name: String, key: String, value: String) {
        // commit writes synchronously, so the values are on disk before the next onCreate reads
        // them.
        app.getSharedPreferences(name, 0).edit().putString(key, value).commit()
    }

    @Test
    fun startBuildsTheServicesFromStoredState() {
        // Robolectric's start found no config file and no stored preferences.
        assertSame(app, NorvidexApp.instance)
        // AppConfigData() with no arguments is the default the app falls back to when no config
        // file is read.
        assertEquals(AppConfigData(), app.appConfig.config.value)

        File(app.filesDir, "app_config.json").writeText("""{"version_name":"2.0","version_code":20}""")
        stored("prefs", "state", """{"language":"${Language.EN.prefValue}"}""")
        stored("autopick", "pick", "node-7")
        // Calling onCreate again rebuilds the services from the files just written; prefs/state
        // holds JSON whose language field uses the Language prefValue.
        app.onCreate()
        assertEquals("2.0", app.appConfig.config.value.versionName)
        assertEquals(Language.EN, Translator.currentLanguage)
        assertEquals("node-7", NodeAutoSelector.selectedNode.value)

        // A broken file gives the default config.
        File(app.filesDir, "app_config.json").writeText("{broken")
        app.onCreate()
        assertEquals(AppConfigData(), app.appConfig.config.value)
    }

    @Test
    fun expiredLoginLogsOutOnlyTheSessionItStartedWith() = runBlocking {
        app.session.token.value = "token-a"
        stored("support_chat", "conversation", "1")
        app.account.cacheFile.writeText("{}")

        // A request that started before the user logged in as token-a keeps the new session.
        app.onUnauthorized("token-old")
        assertEquals("token-a", app.session.token.value)

        // The request runs while token-a is current, so this expiry does log the session out and
        // wipes the cached data checked below.
        val result = app.request<Unit> { throw LoginExpiredException() }
        assertTrue(result.isFailure)
        assertFalse(app.session.isLoggedIn())
        assertEquals(
            Translator.translate("登录已失效，请重新登录。可能在其他设备上修改了密码。"),
            app.session.logoutMessage.value,
        )
        assertFalse(app.account.cacheFile.exists())
        assertTrue(app.getSharedPreferences("support_chat", 0).all.isEmpty())
        assertTrue(app.subscription.state.value.nodes.isEmpty())
    }

    @Test
    fun foregroundAndBackgroundRunTheObserversWork() {
        // On a device the process starts the manifest's startup provider; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "net.norvidex.app.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(VpnManager.ready)
        assertTrue(app.foreground)

        activity.pause().stop()
        // ProcessLifecycleOwner reports the background 700 ms after the last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Idling one second passes that 700 ms delay, so the background callbacks have cleared
        // ready, pendingJob and foreground.
        assertFalse(VpnManager.ready)
        assertNull(app.pendingJob)
        assertFalse(app.foreground)
    }
}
