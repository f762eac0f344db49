package app.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A panel plan as user/plan/fetch returns it; prices are in cents, null when not offered. */
@Serializable
data class Plan(
    @JvmField val id: Int,
    @JvmField val name: String = "",
    val renew: Int = 1,
    @SerialName("month_price") val monthPrice: Long? = null,
    @SerialName("quarter_price") val quarterPrice: Long? = null,
    @SerialName("half_year_price") val halfYearPrice: Long? = null,
    @SerialName("year_price") val yearPrice: Long? = null,
    @SerialName("two_year_price") val twoYearPrice: Long? = null,
    @SerialName("three_year_price") val threeYearPrice: Long? = null,
    @SerialName("onetime_price") val onetimePrice: Long? = null,
    @SerialName("reset_price") @get:JvmName("resetPrice") val resetPrice: Long? = null,
    @SerialName("reset_traffic_method") @JvmField val resetMethod: Int? = null,
) {
    /** The offered prices, in PlanPeriod order. */
    fun prices(): List<Pair<PlanPeriod, Long>> =
        listOf(monthPrice, quarterPrice, halfYearPrice, yearPrice, twoYearPrice, threeYearPrice, onetimePrice, resetPrice)
            .zip(PlanPeriod.entries) { price, period -> price?.let { period to it } }
            .filterNotNull()
}
