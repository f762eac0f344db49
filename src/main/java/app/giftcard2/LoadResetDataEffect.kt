/*
 * The traffic-reset page's load effect: fetches the plan list and the payment methods when the
 * page has none yet, so the reset price and the payment picker can be shown.
 */
package app.giftcard2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import net.norvidex.app.NorvidexApp

class LoadResetDataEffect(
    private val app: NorvidexApp,
    private val plans: J.U0_2<List<*>>,
    private val paymentMethods: J.U0_2<List<*>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : p2.e_2 {
    /** Runs as a suspend block of (scope, continuation), as LaunchedEffect calls it. */
    @Suppress("UNCHECKED_CAST")
    override fun g(first: Any?, second: Any?): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(second as Continuation<Unit>)

    private suspend fun load() {
        if (plans.value.isEmpty()) app.request { app.account.refreshPlans() }
        if (paymentMethods.value.isEmpty()) app.request { app.account.refreshPaymentMethods() }
    }
}
