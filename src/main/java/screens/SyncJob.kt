/*
 * Launched from a screen: refreshes the account and, while the login holds, syncs the subscription.
 */
package screens

import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp
import kotlin.coroutines.Continuation

class SyncJob(private val app: NorvidexApp, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (app.refreshAccount()) {
            app.syncSubscription(false).join()
        }
    }
}
