// The action behind ActionDispatcher kind 18, which this build lacks: nothing builds kind 18, so it only
// says so when called.
package app.giftcard2;

import kotlinx.coroutines.CoroutineScope;

public final class UnbuiltAction {
    private UnbuiltAction() {
    }

    public static void run(app.ui.UiController ui, CoroutineScope scope, String value) {
        throw new UnsupportedOperationException("ActionDispatcher kind 18 is not in this build");
    }
}
