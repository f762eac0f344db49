/*
 * Runs a payment submission in a coroutine. It clears the old error, loads the order through
 * TicketLoader variant 0, then branches on the type of the result. A timed result records an
 * expiry, sets done and starts a sync. A plain order may store its chosen payment method in
 * TradeCache before the payment screen opens. A failure becomes the error text, and busy is
 * cleared last.
 */
package app.giftcard2

import androidx.compose.runtime.MutableState
import app.giftcard.Order
import app.giftcard.OrderResult
import app.giftcard.PlanPeriod
import app.giftcard.TimedOrder
import app.i18n.Translator
import app.payment.TradeCache
import app.ui.Navigator
import app.ui.PaymentScreen
import app.ui.UiController
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp

internal class PaymentSubmitter(
    private val app: NorvidexApp,
    private val errorFlow: MutableState<String?>,
    private val planId: Int,
    private val policy: PlanPeriod,
    private val payByBalance: Boolean,
    private val uiController: UiController,
    private val navigator: Navigator,
    private val expiryFlow: MutableState<Long?>,
    private val doneFlow: MutableState<Boolean>,
    private val selectedMethod: MutableState<Number>,
    private val busyFlow: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        errorFlow.value = null
        app.fetchWithRetry(TicketLoader(app, planId, 0)).onSuccess { value ->
            when (val result = value as OrderResult) {
                is TimedOrder -> {
                    // The result's own expiry takes priority, and the policy's expiry is used
                    // only when the result has none.
                    expiryFlow.value = result.expiresAt ?: policy.expiresAt
                    doneFlow.value = true
                    app.isSessionValid()
                    app.startSync(true)
                }
                is Order -> {
                    if (!payByBalance) {
                        val tradeNo = result.tradeNo
                        val methodId = selectedMethod.value.toInt()
                        // The Number is truncated by toInt, so 90.7 is stored as 90 under the
                        // trade number, while 0 or less leaves TradeCache untouched.
                        if (methodId > 0) {
                            TradeCache.pendingMethods[tradeNo] = methodId
                            TradeCache.pendingTrades.add(tradeNo)
                        }
                    }
                    uiController.setError(null)
                    navigator.navigate(PaymentScreen(result.tradeNo))
                }
            }
        }.onFailure { error ->
            errorFlow.value = error.message ?: Translator.translate("重置失败，请稍后重试。")
        }
        // This is cleared after both the success path and the failure path.
        busyFlow.value = false
    }
}
