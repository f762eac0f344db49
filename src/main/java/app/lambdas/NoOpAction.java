/*
 * An action that does nothing. Variant 27 is the uninstall dialog's callback for keeping the old
 * client: nothing is left to do once the dialog has closed.
 */
package app.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public final int variant;

    public NoOpAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
