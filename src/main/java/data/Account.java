/*
 * A saved account the user can switch to, by its id.
 */
package data;

public final class Account {
    public final String id;

    public Account(String id) {
        this.id = id;
    }
}
