/*
 * The "change card" button of a gift-card preview: back to code input with the error cleared.
 * Variant 0 is the only one built.
 */
package app.giftcard2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ChangeCardAction implements Function0 {
    public final MutableState state;
    public final MutableState error;
    public final int variant;

    public ChangeCardAction(MutableState state, MutableState error, int variant) {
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
