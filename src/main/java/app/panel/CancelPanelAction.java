/*
 * Callback that uses kind to choose its action. Kinds 0 and 1 receive a Throwable, cancel the
 * panel request named by token through Mobile.cancelPanelRequest, and return Unit.INSTANCE. Any other
 * kind returns a ConfigState.copy of its argument, with token in the first slot and mask 4063.
 */
package app.panel;

import app.account.ConfigState;

import io.nekohasekai.mobile.Mobile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CancelPanelAction implements Function1 {

    public CancelPanelAction(int kind, String token) {
        this.token = token;
        this.kind = kind;
    }
    public final String token;
    public final int kind;

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                Mobile.cancelPanelRequest(this.token);
                return Unit.INSTANCE;
            case 1:
                Mobile.cancelPanelRequest(this.token);
                return Unit.INSTANCE;
            default:
                ConfigState configState = (ConfigState) arg;
                Intrinsics.checkNotNullParameter(configState, "it");
                return ConfigState.copy(configState, this.token, null, null, false, null, false, 0, 4063);
        }
    }
}
