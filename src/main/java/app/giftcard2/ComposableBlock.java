/*
 * Captures the arguments of one GiftCardScreen.NoticeText call so that the call can be replayed
 * later with a Composer.
 */
package app.giftcard2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableBlock implements Function2<Object, Object, Object> {
    public final String text;
    public final boolean warning;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableBlock(int changedFlags, int defaultFlags, String text, boolean warning) {
        this.text = text;
        this.warning = warning;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // Bit 0 is forced on in changedFlags before the call to updateChangedFlags. The incoming
        // changed argument is only checked to be an Integer and is otherwise unused.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        GiftCardScreen.NoticeText(this.text, this.warning, c, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
