/*
 * Starts NorvidexVpnService directly with the START action, without signing in or syncing nodes
 * first. It checks that the service stops itself and posts the app's no-nodes message to
 * VpnManager.
 */
package net.norvidex.app.vpn

import net.norvidex.app.idleUntil
import android.content.Intent
import app.control.ServiceState
import app.control.VpnManager
import app.i18n.Translator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starting the VPN service as VpnManager.startVpn asks it to. */
@RunWith(RobolectricTestRunner::class)
class VpnStartTest {
    @Test
    fun withoutSyncedNodesTheStartStopsWithTheAppsMessage() {
        Robolectric.buildService(NorvidexVpnService::class.java, Intent().setAction("net.norvidex.app.vpn.START"))
            .create().startCommand(0, 1)
        // The error arrives asynchronously, so the test idles until VpnManager holds one.
        idleUntil { VpnManager.errorMessage.value != null }
        assertEquals(Translator.translate("当前没有可用节点"), VpnManager.errorMessage.value)
        assertEquals(ServiceState.STOPPED, VpnManager.state.value)
    }
}
