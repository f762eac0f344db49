/*
 * The account menu's click action: opens the screen of its code (11 orders, 12 wallet, 13 invite
 * rewards, 14 tickets). It is a NavigatorAction of its own type, so its codes stay apart from the
 * other actions' codes.
 */
package app.ui;

public final class NavigateAction extends NavigatorAction {
    public NavigateAction(Navigator navigator, int code) {
        super(navigator, code);
    }
}
