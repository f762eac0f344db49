/*
 * Refreshes the ticket list once (refresh action 4) through fetchWithRetry and suspends until it
 * returns; the scope argument is unused.
 */
package app.giftcard2

import app.session.SubscriptionRefreshAction
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp

internal class TicketsRefresh(
    private val app: NorvidexApp,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        app.fetchWithRetry(SubscriptionRefreshAction(app, 4))
    }
}
