/*
 * Restart block of GiftCardScreen.UsageDetails, the traffic-reset page. Variant 0 comes from the
 * done view and 1 from the form; both replay the whole page.
 */
package app.giftcard2;

import app.ui.Navigator;
import app.ui.UiController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose calls invoke when it restarts the traffic-reset page's recompose scope, and the block
 * calls UsageDetails again with the stored scope, ui and navigator.
 */
public final class ResetTrafficRestart implements Function2<Object, Object, Object> {
    public final ColumnScope columnScope;
    public final UiController ui;
    public final Navigator nav;
    /**
     * Flags of the original UsageDetails call. On replay they get the low bit set and pass through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * invoke does not read the variant, so both variants take the same path.
     */
    public final int variant;

    public ResetTrafficRestart(ColumnScope columnScope, UiController ui, Navigator nav, int changed, int variant) {
        this.columnScope = columnScope;
        this.ui = ui;
        this.nav = nav;
        this.changed = changed;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument Compose passes here is ignored in favour of the stored flags.
        GiftCardScreen.UsageDetails(this.columnScope, this.ui, this.nav, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
