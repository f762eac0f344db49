/*
 * Redeems a gift-card code: the panel's reply message goes to message (or a plain "redeemed"
 * text), a failure to error; the account is read again after a success, and busy is cleared last.
 */
package app.giftcard2

import app.i18n.Translator
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.norvidex.app.NorvidexApp

internal class ItemRequestJob(
    private val error: J.MutableState<Any?>,
    private val message: J.MutableState<Any?>,
    private val busy: J.MutableState<Any?>,
    continuation: Any?,
    private val code: String,
    private val app: NorvidexApp,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        error.value = null
        app.request { app.panel.redeemGiftCard(code) }.onSuccess { reply ->
            val text = ((reply as? JsonObject)?.get("message") as? JsonPrimitive)?.content
            message.value = text ?: Translator.translate("兑换成功")
            app.refreshAccount()
        }.onFailure {
            error.value = it.message ?: Translator.translate("兑换失败，请稍后重试")
        }
        busy.value = false
    }
}
