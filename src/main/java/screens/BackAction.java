/*
 * A click that goes back one screen (kind 17, the support chat's top bar).
 */
package screens;

import app.ui.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackAction implements Function0 {
    public final Navigator navigator;
    public final int kind;

    public BackAction(Navigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.navigator.back();
        return Unit.INSTANCE;
    }
}
