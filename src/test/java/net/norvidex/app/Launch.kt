package net.norvidex.app

import app.control.VpnManager
import app.i18n.Translator
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the program: Robolectric builds NorvidexApp from the manifest, and this prints what it
 * started with. Run it with `mvn -q test -Dtest=Launch` (README).
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as NorvidexApp
        println("${app.getString(R.string.app_name)} started")
        println("  language: ${Translator.currentLanguage}")
        println("  logged in: ${app.session.isLoggedIn()}")
        println("  nodes: ${app.subscription.state.value.nodes.size}")
        println("  VPN: ${VpnManager.state.value}")
    }
}
