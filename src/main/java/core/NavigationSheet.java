/*
 * The content of the traffic-reset sheet that GiftCardScreen.ResetTrafficButton opens: the reset
 * page (GiftCardScreen.UsageDetails) with the sheet's ui and navigator. Variant 2 is the only one
 * built. Runs as column content, or as plain content in the host's column.
 */
package core;

import app.giftcard2.GiftCardScreen;
import app.ui.Navigator;
import app.ui.UiController;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;

public final class NavigationSheet implements Function3<Object, Object, Object, Object>, Function2<Object, Object, Object> {
    public final int variant;
    public final UiController ui;
    public final Navigator nav;

    public NavigationSheet(int variant, UiController ui, Navigator nav) {
        this.variant = variant;
        this.ui = ui;
        this.nav = nav;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        GiftCardScreen.UsageDetails((ColumnScope) scope, this.ui, this.nav, (Composer) composer, 0);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return invoke(ColumnScopeInstance.INSTANCE, composer, changed);
    }
}
