/*
 * A settings or page click action: opens the screen of its code (1 add outbound rule, 6 advanced
 * settings, 7 change password, 13 submit ticket, 20 invites and rewards, 26 connections, 28
 * routing rules). Like NavigateAction, the action is itself the route.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NavigatorAction implements Function0 {
    public final Navigator navigator;
    public final int code;

    public NavigatorAction(Navigator navigator, int code) {
        this.navigator = navigator;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        this.navigator.navigate(this);
        return Unit.INSTANCE;
    }
}
