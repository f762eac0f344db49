/*
 * Runs SubscriptionRepository.fetchNodes against failing endpoints and checks how each failure
 * reaches the caller. A refused TCP connection becomes a SubscriptionFetchException with a
 * readable reason, and an HTTP error status becomes HttpStatusException with its code. A download
 * that succeeds can still be rejected later by decryptPayload with ApiException. The repository is
 * the started application's own instance.
 */
package app.subscription

import app.i18n.Translator
import app.panel.HttpStatusException
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import net.norvidex.app.NorvidexApp
import net.norvidex.app.TestSigning
import network.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import panel.PanelServer

/** The error paths of the subscription download that sync rests on. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionFetchTest {
    private val repository = (RuntimeEnvironment.getApplication() as NorvidexApp).subscription

    @Test
    fun aRefusedConnectionIsSummedUpByItsKnownReason() {
        // Binding port 0 and closing the socket at once leaves a port number with no listener, so
        // the connect is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val error = assertThrows(SubscriptionFetchException::class.java) {
            runBlocking { repository.fetchNodes(listOf("http://127.0.0.1:$closedPort/sub")) }
        }
        assertEquals("连接被拒绝", error.message)
    }

    @Test
    fun anHttpStatusReachesTheCallerWithItsCode() {
        val panel = PanelServer.start()
        try {
            val error = assertThrows(HttpStatusException::class.java) {
                runBlocking { repository.fetchNodes(listOf(panel.baseUrl() + "/api/v1/client/subscribe?token=unknown")) }
            }
            // An unknown token makes the panel answer 403, and fetchNodes passes that status on in
            // the exception's code.
            assertEquals(403, error.code)
        } finally {
            panel.stop()
        }
    }

    @Test
    fun aSubscriptionInPlainTextOrUnderAnotherAppsKeyIsRefused() {
        TestSigning.sign(RuntimeEnvironment.getApplication())
        val panel = PanelServer.start()
        try {
            val url = panel.baseUrl() + "/api/v1/client/subscribe?token=" + panel.user(panel.addUser("a@example.com", "pw")).token
            val plain = runBlocking { repository.fetchNodes(listOf(url)) }.first
            assertThrows(ApiException::class.java) { SubscriptionRepository.decryptPayload(plain) }
            // A key the app does not hold: the download still succeeds, and only decryptPayload
            // fails, with the translated decrypt-failure message.
            panel.subscriptionKey = ByteArray(23) { 7 }
            val foreign = runBlocking { repository.fetchNodes(listOf(url)) }.first
            val error = assertThrows(ApiException::class.java) { SubscriptionRepository.decryptPayload(foreign) }
            assertEquals(Translator.translate("订阅解密失败"), error.message)
        } finally {
            panel.stop()
        }
    }
}
