/*
 * A gift-card value that a screen copies into its input state.
 */
package app.giftcard;

public final class GiftCardState {
    public final String value;

    public GiftCardState(String value) {
        this.value = value;
    }
}
