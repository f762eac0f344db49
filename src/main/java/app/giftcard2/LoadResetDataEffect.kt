/*
 * The traffic-reset page's load effect: ListPreloader under the name GiftCardScreen gives it, so
 * the plan list (refresh action 8) and the payment methods (9) are fetched while still empty.
 */
package app.giftcard2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import net.norvidex.app.NorvidexApp
import androidx.compose.runtime.State

class LoadResetDataEffect(
    app: NorvidexApp,
    plans: State<List<*>>,
    paymentMethods: State<List<*>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    private val preloader = ListPreloader(app, plans, paymentMethods)

    /** Runs as a suspend block of (scope, continuation), as LaunchedEffect calls it. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { coroutineScope { preloader(this) } }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
