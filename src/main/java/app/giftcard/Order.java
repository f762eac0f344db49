/*
 * Holds an order's trade number as a value object whose equality, hash and text form depend only
 * on that one string.
 */
package app.giftcard;

import kotlin.jvm.internal.Intrinsics;

public final class Order implements OrderResult {

    public final String tradeNo;
    
    public Order(String tradeNo) {
        // Rejects a null trade number at once, so hashCode can call tradeNo directly.
        Intrinsics.checkNotNullParameter(tradeNo, "tradeNo");
        this.tradeNo = tradeNo;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Order && Intrinsics.areEqual(tradeNo, ((Order) other).tradeNo));
    }

    @Override
    public int hashCode() {
        return tradeNo.hashCode();
    }

    @Override
    public String toString() {
        return "Order(tradeNo=" + tradeNo + ")";
    }
}
