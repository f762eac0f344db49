/*
 * Stores the arguments of a GiftCardScreen.DetailRow call and replays them when invoke is called with a
 * composer.
 */
package app.giftcard2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class InfoRowContent implements Function2<Object, Object, Object> {
    public final int changed;
    public final boolean mono;
    public final int defaultFlags;
    public final String title;
    public final String subtitle;

    public InfoRowContent(String title, String subtitle, boolean mono, int changed, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.mono = mono;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is ORed into the saved flags before they pass through updateChangedFlags. The int
        // passed to invoke itself is ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GiftCardScreen.DetailRow(this.title, this.subtitle, this.mono, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
