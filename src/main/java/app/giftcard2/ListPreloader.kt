/*
 * A suspending block checks two Compose list states in turn and issues a refresh action for each
 * one that is empty; the scope argument goes unused.
 */
package app.giftcard2

import androidx.compose.runtime.State
import app.session.SubscriptionRefreshAction
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp

// Refreshes both lists, but only the ones that are still empty.
internal class ListPreloader(
    private val app: NorvidexApp,
    private val plans: State<List<*>>,
    private val paymentMethods: State<List<*>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (plans.value.isEmpty()) {
            app.fetchWithRetry(SubscriptionRefreshAction(app, 8))
        }
        // This check runs only after the first fetch has finished, because both calls are awaited
        // in order.
        if (paymentMethods.value.isEmpty()) {
            app.fetchWithRetry(SubscriptionRefreshAction(app, 9))
        }
    }
}
