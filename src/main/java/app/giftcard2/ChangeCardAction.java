/*
 * The "change card" button of a gift-card preview: back to code input with the error cleared.
 * Variant 0 is the only one built.
 */
package app.giftcard2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChangeCardAction implements Function0 {
    public final J.Y_2 state;
    public final J.Y_2 error;
    public final int variant;

    public ChangeCardAction(J.Y_2 state, J.Y_2 error, int variant) {
        this.state = state;
        this.error = error;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(RedeemInput.INSTANCE);
        this.error.setValue(null);
        return Unit.INSTANCE;
    }
}
