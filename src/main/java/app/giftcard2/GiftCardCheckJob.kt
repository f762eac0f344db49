/*
 * Checks a gift-card code with the panel and moves the redeem flow (state) to its preview; a panel
 * without a check call previews the code alone. A failure goes to error, and busy is cleared last.
 */
package app.giftcard2

import app.i18n.Translator
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp
import androidx.compose.runtime.MutableState

internal class GiftCardCheckJob(
    private val error: MutableState<Any?>,
    private val state: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    continuation: Any?,
    private val code: String,
    private val app: NorvidexApp,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        error.value = null
        app.request { if (app.panel.isRedeemableOnly) null else app.panel.checkGiftCard(code) }
            .onSuccess { state.value = RedeemPreview(code, it) }
            .onFailure { error.value = it.message ?: Translator.translate("查询失败，请稍后重试") }
        busy.value = false
    }
}
