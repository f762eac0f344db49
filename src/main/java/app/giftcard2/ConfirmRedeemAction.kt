/*
 * The confirm button of a previewed gift card. While no redeem is running it redeems the preview's
 * code through the panel; success moves the flow to RedeemSuccess and refreshes the account and
 * the subscription, a failure becomes the error line. busy is cleared either way.
 */
package app.giftcard2

import app.i18n.Translator
import kotlinx.coroutines.launch
import model.RedeemResult
import net.norvidex.app.NorvidexApp

class ConfirmRedeemAction(
    private val preview: RedeemPreview,
    private val scope: B2.B_2,
    private val busy: J.Y_2<Boolean>,
    private val app: NorvidexApp,
    private val error: J.Y_2<String?>,
    private val state: J.Y_2<RedeemState>,
) : p2.a_2 {
    override fun invoke(): Any {
        if (!busy.value) {
            busy.value = true
            scope.launch {
                error.value = null
                app.request { app.panel.redeemGiftCard(preview.code) }
                    .onSuccess { reply ->
                        state.value = RedeemSuccess(RedeemResult.fromReply(reply))
                        app.isSessionValid()
                        app.startSync(true)
                    }
                    .onFailure { error.value = it.message ?: Translator.translate("兑换失败，请稍后重试。") }
                busy.value = false
            }
        }
        return c2.z_2.a
    }
}
