/*
 * The home card's click actions. Kind 0 is the connect button: it stops a VPN that is not stopped,
 * asks for the VPN consent when the system has not given it, and otherwise starts the VPN. Kind 1
 * refreshes the account and the subscription through SubscriptionRefresher.
 */
package app.giftcard2;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import app.control.ServiceState;
import app.control.VpnManager;
import app.ui.Navigator;
import app.ui.UiController;
import net.norvidex.app.NorvidexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class HomeAction implements Function0 {
    public final int kind;
    public final NorvidexApp app;
    public final UiController uiController;
    public final Navigator navigator;
    public final CoroutineScope scope;

    public HomeAction(int kind, NorvidexApp app, UiController uiController, Navigator navigator, CoroutineScope scope) {
        this.kind = kind;
        this.app = app;
        this.uiController = uiController;
        this.navigator = navigator;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            GiftCardScreen.ResetTrafficButton(this.uiController, this.navigator);
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new SubscriptionRefresher(this.app, this.uiController));
            return Unit.INSTANCE;
        }
        if (VpnManager.state.getValue() != ServiceState.STOPPED) {
            VpnManager.INSTANCE.stopVpn(this.app);
            return Unit.INSTANCE;
        }
        Intent consent = VpnService.prepare(this.uiController.context);
        if (consent != null) {
            ((Activity) this.uiController.context).startActivityForResult(consent, 0);
        } else {
            VpnManager.INSTANCE.startVpn(this.app);
        }
        return Unit.INSTANCE;
    }
}
