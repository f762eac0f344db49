package net.norvidex.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import panel.PanelServer

/**
 * The start the screen tests share: the app points at the panel stand-in, which holds ann's account
 * and is handed the app's subscription key; account sets the panel user up; the login is stored as
 * the login screen leaves it; then the process starts. Returns the session token.
 */
fun startSignedIn(app: NorvidexApp, panel: PanelServer, account: (PanelServer.User) -> Unit = {}): String {
    app.domains.save(panel.baseUrl())
    panel.subscriptionKey = TestSigning.sign(app)
    val token = panel.addUser("ann@example.com", "secret-pass")
    account(panel.user(token))
    app.getSharedPreferences("session", 0).edit().putString("token", token).commit()
    app.onCreate()
    return token
}

/** Runs the main looper until the condition holds, for up to millis. */
fun idleUntil(millis: Long = 10000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs the main looper until the activity's screen shows text, for up to ten seconds; returns the screen. */
fun MainActivity.waitFor(text: String): String {
    val deadline = System.currentTimeMillis() + 10000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val screen = composer.print()
        if (screen.contains(text) || System.currentTimeMillis() > deadline) return screen
        Thread.sleep(20)
    }
}
