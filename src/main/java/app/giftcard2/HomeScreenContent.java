/*
 * Draws the home body as one full-width card with no click action. Its content is a
 * HomeCardContent built from every captured field. The fields are passed along unchanged,
 * so this class only carries the sheet, theme, navigation, time range, scope and state holders
 * from its creator to that content.
 */
package app.giftcard2;

import app.account.SheetState;
import app.giftcard.Subscription;
import app.theme.ThemeColors;
import app.ui.Navigator;
import app.ui.UiController;
import app.widgets.Components;

import net.norvidex.app.NorvidexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

/**
 * Holds the state until the composer calls g. Nothing here reads or changes the fields.
 */
public final class HomeScreenContent implements Function2<Object, Object, Object> {
    public final SheetState sheetState;
    public final ThemeColors colors;
    public final Navigator navigator;
    public final Subscription subscription;
    public final long startTime;
    public final long endTime;
    public final float fraction;
    public final CoroutineScope scope;
    public final NorvidexApp app;
    public final UiController uiController;
    public final State ordersState;
    public final State walletState;
    public final State supportState;

    public HomeScreenContent(SheetState sheetState, ThemeColors colors, Navigator navigator, Subscription subscription, long startTime, long endTime, float fraction, CoroutineScope scope, NorvidexApp app, UiController uiController, MutableState ordersState, MutableState walletState, MutableState supportState) {
        this.sheetState = sheetState;
        this.colors = colors;
        this.navigator = navigator;
        this.subscription = subscription;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fraction = fraction;
        this.scope = scope;
        this.app = app;
        this.uiController = uiController;
        this.ordersState = ordersState;
        this.walletState = walletState;
        this.supportState = supportState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        // This check masks with 3 and compares with 2, unlike the 17 and 16 check of the
        // three-argument page lambdas. For example, flags 2 passes false and flags 0 passes true.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // rememberComposableLambda wraps the content under a fixed key together with the
            // composer.
            Components.card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0f, 0L, null, ComposableLambdaKt.rememberComposableLambda(924138534, new HomeCardContent(this.sheetState, this.colors, this.navigator, this.subscription, this.startTime, this.endTime, this.fraction, this.scope, this.app, this.uiController, this.ordersState, this.walletState, this.supportState), composer), composer, 24582, 14);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
