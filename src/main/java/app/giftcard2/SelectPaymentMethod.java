/*
 * The payment picker's onSelect on the traffic-reset page: keeps the chosen method id.
 * Variant 0 is the only one built.
 */
package app.giftcard2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class SelectPaymentMethod implements Function1 {
    public final MutableState selectedMethod;
    public final int variant;

    public SelectPaymentMethod(MutableState selectedMethod, int variant) {
        this.selectedMethod = selectedMethod;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object methodId) {
        this.selectedMethod.setValue(((Number) methodId).intValue());
        return Unit.INSTANCE;
    }
}
