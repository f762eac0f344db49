/*
 * The account menu's click action: opens the screen of its code (11 orders, 12 wallet, 13 invite
 * rewards, 14 tickets). The action is itself the route, so its codes stay apart from other
 * actions' codes.
 */
package app.ui;

public final class NavigateAction implements p2.a_2 {
    public final Navigator navigator;
    public final int code;

    public NavigateAction(Navigator navigator, int code) {
        this.navigator = navigator;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        this.navigator.navigate(this);
        return c2.z_2.a;
    }
}
