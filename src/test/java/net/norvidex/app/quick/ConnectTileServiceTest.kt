/*
 * Checks the quick-settings tile. After onStartListening and a looper idle, a stopped VPN shows as
 * an inactive tile labelled with the app name. A click with VPN consent granted then starts
 * NorvidexVpnService with the START action.
 */
package net.norvidex.app.quick

import android.os.Looper
import android.service.quicksettings.Tile
import net.norvidex.app.R
import net.norvidex.app.vpn.NorvidexVpnService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class ConnectTileServiceTest {
    @Test
    fun tileShowsTheStoppedVpnAndAClickWithConsentStartsIt() {
        val app = RuntimeEnvironment.getApplication()
        val tile = Robolectric.buildService(ConnectTileService::class.java).create().get()
        tile.onStartListening()
        // The idle lets the tile's update, posted to the main looper, apply before its state is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        assertEquals(app.getString(R.string.app_name), tile.qsTile.label)

        ShadowVpnService.setPrepareResult(null) // VPN consent granted
        tile.onClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(NorvidexVpnService::class.java.name, started.component?.className)
        assertEquals("net.norvidex.app.vpn.START", started.action)
    }
}
