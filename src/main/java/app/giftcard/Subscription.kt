package app.giftcard

import app.api.Plan

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The user's subscription as user/getSubscribe returns it; times in epoch seconds, traffic in bytes. */
@Serializable
data class Subscription(
    @SerialName("plan_id") @JvmField val planId: Int? = null,
    @JvmField val plan: Plan? = null,
    val token: String = "",
    @SerialName("expired_at") val expiredAt: Long? = null,
    @SerialName("u") @JvmField val upload: Long = 0L,
    @SerialName("d") @JvmField val download: Long = 0L,
    @SerialName("transfer_enable") val transferEnable: Long = 0L,
    @SerialName("subscribe_url") val url: String? = null,
) {
    val subscribeUrl: String get() = url.orEmpty()
    /** The names the support chat reads. */
    @Transient @JvmField val expiresAt = expiredAt
    @Transient @JvmField val transferLimit = transferEnable
}
