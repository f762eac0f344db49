/*
 * The "done" button of the gift-card and traffic-reset results (variants 8 and 11): closes the
 * dialog they are shown in.
 */
package core;

import app.ui.UiController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UiAction implements Function0 {
    public final UiController ui;
    public final int variant;

    public UiAction(UiController ui, int variant) {
        this.ui = ui;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        this.ui.setDialog(null);
        return Unit.INSTANCE;
    }
}
