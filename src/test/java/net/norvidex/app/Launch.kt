package net.norvidex.app

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.PanelServer

/**
 * Starts the program against the panel stand-in with a signed-in demo user: Robolectric builds
 * NorvidexApp and MainActivity, and this prints what the first screen shows. Run it with
 * `mvn -q test -Dtest=Launch` (README).
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as NorvidexApp
        val panel = PanelServer.start()
        app.domains.save(panel.baseUrl())
        panel.subscriptionKey = TestSigning.sign(app)
        panel.addNode("Demo 1", "shadowsocks", "127.0.0.1", 8388).apply { put("method", "aes-128-gcm"); put("password", "demo") }
        val token = panel.addUser("demo@example.com", "demo-pass")
        val plan = panel.addPlan("Standard", 100, 1500)
        panel.user(token).apply { planId = plan.id; transferEnable = 100L shl 30; balance = 1200 }
        app.getSharedPreferences("session", 0).edit().putString("token", token).commit()
        app.onCreate()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        while (app.account.userInfo.value == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        println(activity.composer.print())
        panel.stop()
    }
}
