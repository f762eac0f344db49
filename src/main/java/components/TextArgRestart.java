/*
 * Composes a screen that takes one text argument again with that argument: kind 8 is the ticket
 * submission screen with its prefill.
 */
package components;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class TextArgRestart implements Function2<Object, Object, Object> {
    private final int changed;
    private final int kind;
    private final String text;

    public TextArgRestart(int changed, int kind, String text) {
        this.changed = changed;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object changedAgain) {
        if (kind != 8) {
            throw new IllegalArgumentException("kind " + kind);
        }
        app.support.SupportScreensKt.SubmitTicketScreen(text, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
