/*
 * The confirm button of a previewed gift card: ActionHandler variant 0 under the name
 * GiftCardScreen gives it, redeeming the preview's code into the redeem flow (state).
 */
package app.giftcard2

import net.norvidex.app.NorvidexApp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class ConfirmRedeemAction(
    preview: RedeemPreview,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    app: NorvidexApp,
    error: MutableState<String?>,
    state: MutableState<RedeemState>,
) : () -> Any? {
    private val handler = ActionHandler(ItemEntry(preview.code), scope, busy, app, error, state)

    override fun invoke(): Any? = handler.invoke()
}
