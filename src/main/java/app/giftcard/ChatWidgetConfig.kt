package app.giftcard

import app.api.Plan

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's subscription as user/getSubscribe returns it; times in epoch seconds, traffic in bytes. */
@Serializable
data class ChatWidgetConfig(
    @SerialName("plan_id") val planId: Int? = null,
    val plan: Plan? = null,
    val token: String = "",
    @SerialName("expired_at") val expiredAt: Long? = null,
    @SerialName("u") val upload: Long = 0L,
    @SerialName("d") val download: Long = 0L,
    @SerialName("transfer_enable") val transferEnable: Long = 0L,
    @SerialName("subscribe_url") val url: String? = null,
) {
    val subscribeUrl: String get() = url.orEmpty()
}
