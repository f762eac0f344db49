/*
 * A gift-card code held by a screen; the code actions navigate with it.
 */
package app.giftcard;

public final class GiftCardCode {
    public final String value;

    public GiftCardCode(String value) {
        this.value = value;
    }
}
