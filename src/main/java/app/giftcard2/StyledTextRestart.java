/*
 * Restart block of GiftCardScreen.StyledText: replays the call with its three texts.
 */
package app.giftcard2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays GiftCardScreen.StyledText when Compose restarts its scope. The three texts and the
 * caller's changed flags are captured at construction, and invoke calls StyledText again with the
 * composer it is given.
 */
public final class StyledTextRestart implements Function2<Object, Object, Object> {
    public final String prefix;
    public final String highlighted;
    public final int changed;
    public final String suffix;

    public StyledTextRestart(String prefix, String highlighted, int changed, String suffix) {
        this.prefix = prefix;
        this.highlighted = highlighted;
        this.changed = changed;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument passed in is ignored. The flags captured at construction are passed
        // on instead, with the low bit set, through updateChangedFlags.
        GiftCardScreen.StyledText(this.prefix, this.highlighted, this.suffix, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
