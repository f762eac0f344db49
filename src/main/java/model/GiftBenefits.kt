package model

/** What a gift card gives: balance in cents, traffic in bytes, days and devices added. */
data class GiftBenefits(
    @JvmField val planId: Int?,
    @JvmField val balance: Long,
    @JvmField val trafficBytes: Long,
    @JvmField val validityDays: Int,
    @JvmField val deviceCount: Int,
    @JvmField val resetsTraffic: Boolean,
    @JvmField val planDays: Int,
)
