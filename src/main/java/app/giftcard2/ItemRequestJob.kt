/*
 * Redeems a gift-card code (ActionHandler variant 0): the panel's reply moves the redeem flow
 * (message) to its success stage, a failure goes to error; after a success the account is read
 * again and the subscription synced. busy is cleared last.
 */
package app.giftcard2

import app.i18n.Translator
import kotlinx.coroutines.CoroutineScope
import model.RedeemResult
import net.norvidex.app.NorvidexApp
import androidx.compose.runtime.MutableState

internal class ItemRequestJob(
    private val error: MutableState<Any?>,
    private val message: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    continuation: Any?,
    private val code: String,
    private val app: NorvidexApp,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        error.value = null
        app.request { app.panel.redeemGiftCard(code) }.onSuccess { reply ->
            message.value = RedeemSuccess(RedeemResult.fromReply(reply))
            app.isSessionValid()
            app.startSync(true)
        }.onFailure {
            error.value = it.message ?: Translator.translate("兑换失败，请稍后重试")
        }
        busy.value = false
    }
}
