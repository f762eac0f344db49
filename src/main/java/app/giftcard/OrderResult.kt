package app.giftcard

/** What a purchase or traffic-reset call gives: an Order to pay, or a TimedOrder applied at once. */
interface OrderResult

/** Applied without payment; expiresAt is the new expiry in epoch seconds when the panel gives one. */
data class TimedOrder(val expiresAt: Long?) : OrderResult
