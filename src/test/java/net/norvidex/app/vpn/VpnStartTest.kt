package net.norvidex.app.vpn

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
        val deadline = System.currentTimeMillis() + 5000
        while (VpnManager.errorMessage.value == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(Translator.translate("当前没有可用节点"), VpnManager.errorMessage.value)
        assertEquals(ServiceState.STOPPED, VpnManager.state.value)
    }
}
