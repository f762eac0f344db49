/*
 * The signed-in account as the account menu shows it: its email, null when unknown.
 */
package model;

public final class AccountInfo {
    public final String email;

    public AccountInfo(String email) {
        this.email = email;
    }
}
