/*
 * One account refresh as a panel call for fetchWithRetry: 1 user, 2 subscription, 3 notices,
 * 4 tickets, 8 plans, 9 payment methods. A failed refresh throws its error.
 */
package app.session

import net.norvidex.app.NorvidexApp

class SubscriptionRefreshAction(private val app: NorvidexApp, private val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        val account = app.account
        when (kind) {
            1 -> account.refreshUser()
            2 -> account.refreshSubscription()
            3 -> account.refreshNotices()
            4 -> account.refreshTickets()
            8 -> account.refreshPlans()
            else -> account.refreshPaymentMethods()
        }.getOrThrow()
    }
}
