/*
 * Runs while the app is in the foreground (AppLifecycleObserver starts and cancels it): marks the
 * app as foreground and checks once a minute whether the subscription was reset elsewhere.
 */
package app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.norvidex.app.NorvidexApp
import kotlin.coroutines.Continuation

class ForegroundTask(private val app: NorvidexApp, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.foreground = true
        try {
            while (true) {
                NorvidexApp.refreshSubscriptionIfStale(app)
                delay(60_000L)
            }
        } finally {
            app.foreground = false
        }
    }
}
