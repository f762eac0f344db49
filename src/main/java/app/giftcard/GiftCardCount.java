/*
 * A numbered gift-card entry (its id) held by a screen; its action navigates with it.
 */
package app.giftcard;

public final class GiftCardCount {
    public final int value;

    public GiftCardCount(int value) {
        this.value = value;
    }
}
