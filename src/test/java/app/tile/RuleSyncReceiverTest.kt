/*
 * Sends the RuleSyncReceiver broadcast and checks that it flips VpnManager's route mode between
 * RULE and GLOBAL and stores the new mode's name under proxy_mode in the AccountProvider
 * DataStore. loadRoutingSettings must then read the stored mode back. toggle derives the expected
 * mode from the current one, so the test holds whichever mode earlier tests left.
 */
package app.tile

import android.content.Intent
import android.os.Looper
import app.control.RouteMode
import app.account.AccountProvider
import app.control.VpnManager
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import net.norvidex.app.NorvidexApp
import net.norvidex.app.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RuleSyncReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp
    private val storedMode = stringPreferencesKey("proxy_mode")

    /** Sends the broadcast and waits until the new mode is stored. */
    private fun toggle(): RouteMode {
        val expected = if (VpnManager.clashMode.value == RouteMode.RULE) RouteMode.GLOBAL else RouteMode.RULE
        app.sendBroadcast(Intent(app, RuleSyncReceiver::class.java))
        // The receiver runs on the main looper, which must be idled first; idleUntil then waits
        // for the asynchronous DataStore write as well.
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { VpnManager.clashMode.value == expected && runBlocking { AccountProvider.get(app).data.first()[storedMode] } == expected.name }
        return VpnManager.clashMode.value
    }

    @Test
    fun theBroadcastSwitchesTheRouteModeAndTheNextStartRestoresIt() = runBlocking {
        // The start's own restore (AppInitializer) has run once the widget snapshot is built.
        idleUntil { app.widgetSnapshot.value != null }
        // Other tests of this process may have left either mode stored.
        val before = VpnManager.clashMode.value
        val switched = toggle()
        assertNotEquals(before, switched)
        // Two more toggles show a strict alternation: each broadcast moves to the other mode and
        // back.
        assertEquals(before, toggle())
        assertEquals(switched, toggle())
        VpnManager.loadRoutingSettings(app)
        assertEquals(switched, VpnManager.clashMode.value)
    }
}
