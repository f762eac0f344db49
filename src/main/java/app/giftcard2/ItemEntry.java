/*
 * A gift-card code that a confirm action redeems.
 */
package app.giftcard2;

public final class ItemEntry {
    public final String value;

    public ItemEntry(String value) {
        this.value = value;
    }
}
