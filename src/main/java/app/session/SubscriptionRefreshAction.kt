/*
 * One account refresh as a panel call for fetchWithRetry. 8 plans and 9 payment methods are the
 * two lists GiftCardScreen hands ListPreloader (as LoadResetDataEffect); 1 user, 2 subscription,
 * 3 notices and 4 tickets are inferred. A failed refresh throws its error.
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
