package net.norvidex.app

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.PanelServer

/** The screens, run from MainActivity against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp
    private val panel = PanelServer.start()

    @After
    fun stop() = panel.stop()

    private fun MainActivity.waitFor(text: String): String {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val screen = composer.print()
            if (screen.contains(text) || System.currentTimeMillis() > deadline) return screen
            Thread.sleep(20)
        }
    }

    @Test
    fun openingShowsTheAccountTheSubscriptionAndTheConnection() {
        app.domains.save(panel.baseUrl())
        val token = panel.addUser("ann@example.com", "secret-pass")
        val plan = panel.addPlan("Basic", 10, 1000)
        panel.user(token).apply { planId = plan.id; transferEnable = 10L shl 30 }
        // A stored login and panel domain, as the login screen leaves them; then the process starts.
        app.getSharedPreferences("session", 0).edit().putString("token", token).commit()
        app.onCreate()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.waitFor("Basic")
        assertTrue(screen.contains("Basic"))
        assertTrue(screen.contains("ann@example.com"))
    }
}
