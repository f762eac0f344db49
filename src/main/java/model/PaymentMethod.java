/*
 * A payment method the panel offers for orders (user/order/getPaymentMethod): its id and name.
 */
package model;

public final class PaymentMethod {
    public final int id;
    public final String name;

    public PaymentMethod(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
