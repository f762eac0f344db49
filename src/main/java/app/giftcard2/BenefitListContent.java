/*
 * The benefit lists inside GiftCardScreen's BenefitSection.
 * Variant 4 lists what a checked card gives (its plan named by the check reply, else looked up);
 * variant 5 lists what a redeem gave (plan looked up by id).
 */
package app.giftcard2;

import app.giftcard.GiftCardInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class BenefitListContent implements Function3<Object, Object, Object, Object> {
    public final int variant;
    public final Object captured;

    public BenefitListContent(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (this.variant == 4) {
            GiftCardInfo card = (GiftCardInfo) this.captured;
            GiftCardScreen.BenefitList(card.benefits, card.planName, c, 0);
        } else {
            GiftCardScreen.BenefitList(((RedeemSuccess) this.captured).result.benefits, null, c, 0);
        }
        return Unit.INSTANCE;
    }
}
