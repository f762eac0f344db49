/*
 * The account the app works with now; update also remembers its id for the next start.
 */
package session;

import data.Account;

public final class CurrentAccount {
    public static volatile Account account;

    private CurrentAccount() {
    }

    public static void update(Account next) {
        account = next;
        net.norvidex.app.NorvidexApp.instance.getSharedPreferences("account", 0).edit().putString("current", next.id).apply();
    }
}
