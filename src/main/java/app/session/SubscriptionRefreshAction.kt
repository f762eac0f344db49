/*
 * One account refresh as a panel call for fetchWithRetry, picked by kind: 1 user, 2 subscription,
 * 3 notices, 4 tickets, 8 plans and 9 (any other) payment methods; 8 and 9 are the two lists
 * GiftCardScreen hands ListPreloader (as LoadResetDataEffect). A failed refresh throws its error.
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
