/*
 * Issues refresh actions 1 and 2 one after the other, and the second starts only after the first
 * fetch call returns; the scope goes unused.
 */
package app.giftcard2

import app.session.SubscriptionRefreshAction
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp

internal class StartupSync(
    private val app: NorvidexApp,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        app.fetchWithRetry(SubscriptionRefreshAction(app, 1))
        app.fetchWithRetry(SubscriptionRefreshAction(app, 2))
    }
}
