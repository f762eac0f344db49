/*
 * The gift-card code field's onValueChange: stores the typed text and clears the error line.
 * Variant 3 is the only one built.
 */
package app.giftcard2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class CodeChange implements Function1 {
    public final MutableState code;
    public final MutableState error;
    public final int variant;

    public CodeChange(MutableState code, MutableState error, int variant) {
        this.code = code;
        this.error = error;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        this.code.setValue((String) value);
        this.error.setValue(null);
        return Unit.INSTANCE;
    }
}
