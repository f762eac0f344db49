/*
 * Composes one chat bubble again with the arguments of its first call.
 */
package components;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Keeps the arguments of one ChatBubble call so the composer can run it again; the changed flags
 * passed to invoke are ignored in favour of the stored ones.
 */
public final class ChatBubbleRestart implements Function2<Object, Object, Object> {
    private final int changed;
    private final String text;
    private final String time;
    private final boolean isUser;

    public ChatBubbleRestart(int changed, String text, String time, boolean isUser) {
        this.changed = changed;
        this.text = text;
        this.time = time;
        this.isUser = isUser;
    }

    @Override
    public Object invoke(Object composer, Object changedAgain) {
        // Passes isUser before time, unlike the constructor's order; setting bit 0 of changed is
        // Compose's flag that forces the call to recompose.
        app.support.SupportScreensKt.ChatBubble(text, isUser, time, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
