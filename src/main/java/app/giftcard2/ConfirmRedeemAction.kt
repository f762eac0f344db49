/*
 * The confirm button of a previewed gift card: ActionHandler variant 0 under the name
 * GiftCardScreen gives it, redeeming the preview's code into the redeem flow (state).
 */
package app.giftcard2

import net.norvidex.app.NorvidexApp
import kotlinx.coroutines.CoroutineScope

class ConfirmRedeemAction(
    preview: RedeemPreview,
    scope: CoroutineScope,
    busy: J.Y_2<Boolean>,
    app: NorvidexApp,
    error: J.Y_2<String?>,
    state: J.Y_2<RedeemState>,
) : () -> Any? {
    private val handler = ActionHandler(ItemEntry(preview.code), scope, busy, app, error, state)

    override fun invoke(): Any? = handler.invoke()
}
