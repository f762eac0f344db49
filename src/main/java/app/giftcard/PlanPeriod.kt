package app.giftcard

/**
 * A traffic-reset preview from PeriodUtils.computePlanPeriod: whether the reset is free, the
 * period length in months and the expiry after the reset (epoch seconds).
 */
class PlanPeriod(
    @JvmField val free: Boolean,
    @JvmField val periodMonths: Int,
    @JvmField val newExpiry: Long?,
) {
    /** The name PaymentSubmitter reads. */
    val expiresAt: Long? get() = newExpiry
}
