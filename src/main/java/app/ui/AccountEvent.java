/*
 * Sent after the current account changed: the new account's id.
 */
package app.ui;

public final class AccountEvent {
    public final String accountId;

    public AccountEvent(String accountId) {
        this.accountId = accountId;
    }
}
