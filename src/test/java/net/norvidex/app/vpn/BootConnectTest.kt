package net.norvidex.app.vpn

import android.content.Intent
import android.os.Looper
import app.subscription.NodeMeta
import app.subscription.SubscriptionState
import net.norvidex.app.NorvidexApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class BootConnectTest {
    @Test
    fun afterBootALoggedInUserWithConsentAndNodesIsConnected() {
        val app = RuntimeEnvironment.getApplication() as NorvidexApp
        app.session.token.value = "token-a"
        ShadowVpnService.setPrepareResult(null)
        // The node list as a sync leaves it.
        app.subscription.stateFlow.value = SubscriptionState(listOf(NodeMeta("Tokyo 1", "shadowsocks", null, false)))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            started = shadowOf(app).nextStartedService
        }
        assertEquals(NorvidexVpnService::class.java.name, started?.component?.className)
        assertEquals("net.norvidex.app.vpn.START", started?.action)
    }
}
