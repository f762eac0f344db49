/*
 * Route: the checkout screen for one order, by its trade number.
 */
package app.ui;

import java.util.Objects;

public final class PaymentScreen {
    public final String tradeNo;

    public PaymentScreen(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PaymentScreen && Objects.equals(tradeNo, ((PaymentScreen) other).tradeNo);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tradeNo);
    }
}
