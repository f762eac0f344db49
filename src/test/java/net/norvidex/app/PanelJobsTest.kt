/*
 * Calls NorvidexApp's account jobs directly against a PanelServer, without the UI. logIn points
 * the app's domains at the server, creates a user on a Basic plan and puts the token into the
 * session, so each test starts signed in. The tests check refreshAccount's Boolean result and the
 * state it fills, the logout an expired token causes, and that an ordinary panel error keeps the
 * session.
 */
package net.norvidex.app

import app.panel.HttpStatusException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import panel.PanelServer

/** The account and subscription jobs against the panel stand-in, from the app's own start. */
@RunWith(RobolectricTestRunner::class)
class PanelJobsTest {
    private val app = RuntimeEnvironment.getApplication() as NorvidexApp
    private val panel = PanelServer.start()
    private lateinit var token: String

    @Before
    fun logIn() {
        app.domains.save(panel.baseUrl())
        token = panel.addUser("ann@example.com", "secret-pass")
        val plan = panel.addPlan("Basic", 10, 1000)
        panel.user(token).apply { planId = plan.id; transferEnable = 10L shl 30 }
        app.session.token.value = token
    }

    @After
    fun stop() = panel.stop()

    @Test
    fun accountRefreshShowsThePanelsState() = runBlocking {
        // refreshAccount returns true on success and fills userInfo and the plan list from the
        // panel.
        assertTrue(app.refreshAccount())
        assertEquals("ann@example.com", app.account.userInfo.value?.email)
        assertEquals(listOf("Basic"), app.account.plans.value.map { it.name })

        panel.user(token).balance = 2500
        // A second refresh reads the panel again instead of keeping the first answer.
        assertTrue(app.refreshAccount())
        assertEquals(2500L, app.account.userInfo.value?.balance)
    }

    @Test
    fun expiredLoginLogsOutOnce() = runBlocking {
        panel.expire(token)
        // An expired token makes refreshAccount return false, log the session out and clear
        // userInfo.
        assertFalse(app.refreshAccount())
        assertFalse(app.session.isLoggedIn())
        assertNull(app.account.userInfo.value)
    }

    @Test
    fun panelErrorsReachTheCallerWithTheirMessage() = runBlocking {
        val result = app.request {
            app.panel.post("user/changePassword", JsonObject.serializer(), arrayOf("old_password" to "wrong", "new_password" to "new-secret-1"), true)
        }
        val error = result.exceptionOrNull() as HttpStatusException
        // A wrong old password gives 400, which, unlike an expired login, leaves the session
        // signed in.
        assertEquals(400, error.code)
        assertTrue(error.message!!.isNotEmpty())
        assertTrue(app.session.isLoggedIn())
    }
}
