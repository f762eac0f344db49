/*
 * Panel API calls through the sing-box core (Mobile.panelRequest), run on the panel pool; a
 * cancelled call is cancelled in the core. toPanelError maps the core's "HTTP code: message"
 * failures to the app's errors: 403 is an expired login, other codes keep the panel's message.
 */
package app.panel

import app.config3.ApiConfig
import io.nekohasekai.mobile.Mobile
import java.util.concurrent.Executors
import kotlinx.coroutines.suspendCancellableCoroutine

object PanelClient {
    private val executor = Executors.newCachedThreadPool(NamedThreadFactory(0))
    private val statusError = Regex("""HTTP (\d+): (.*)""", RegexOption.DOT_MATCHES_ALL)

    @JvmStatic
    fun toPanelError(e: Exception): Throwable {
        val match = statusError.find(e.message.orEmpty()) ?: return HttpStatusException(0, e.message ?: e.javaClass.simpleName)
        val code = match.groupValues[1].toInt()
        return if (code == 403) LoginExpiredException() else HttpStatusException(code, match.groupValues[2])
    }

    suspend fun request(endpoint: String, method: String, path: String, useTls: Boolean, token: String?, body: String?): String =
        suspendCancellableCoroutine<String> { cont ->
            cont.invokeOnCancellation { Mobile.cancelPanelRequest(token.orEmpty()) }
            executor.execute(
                PanelRequestRunnable(endpoint, method, path, useTls, token, body, ApiConfig.hostUserAgent.value as String, cont),
            )
        }

    /** A plain GET of url through the core (Mobile.fetch), tagged with what it is for, with the panel's user agent. */
    suspend fun fetch(tag: String, url: String): String =
        suspendCancellableCoroutine<String> { cont ->
            executor.execute(DispatchRunnable(cont, tag, url, ApiConfig.hostUserAgent.value as String, 0))
        }
}
