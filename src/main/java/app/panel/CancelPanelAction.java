/*
 * Callback that uses kind to choose its action. Kinds 0 and 1 receive a Throwable, cancel the
 * panel request named by token through Mobile.cancelPanelRequest, and return c2.z_2.a. Any other
 * kind returns a ConfigState.copy of its argument, with token in the first slot and mask 4063.
 */
package app.panel;

import app.account.ConfigState;

import io.nekohasekai.mobile.Mobile;

public final class CancelPanelAction implements p2.c_2 {

    public CancelPanelAction(int kind, String token) {
        this.token = token;
        this.kind = kind;
    }
    public final String token;
    public final int kind;

    @Override
    public final Object j(Object arg) {
        switch (this.kind) {
            case 0:
                Mobile.cancelPanelRequest(this.token);
                return c2.z_2.a;
            case 1:
                Mobile.cancelPanelRequest(this.token);
                return c2.z_2.a;
            default:
                ConfigState configState = (ConfigState) arg;
                q2.j_2.e(configState, "it");
                return ConfigState.copy(configState, this.token, null, null, false, null, false, 0, 4063);
        }
    }
}
