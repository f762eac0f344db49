package model

import app.giftcard.getNonBlankString
import app.util.RewardPreviewMapper
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * What redeeming a gift card gave: the server's message, the benefits (all zero when the reply
 * names none) and a plain-text summary when the reply is only a text.
 */
class RedeemResult(
    @JvmField val message: String?,
    @JvmField val benefits: GiftBenefits,
    @JvmField val summary: String?,
) {
    companion object {
        /** Reads the redeem reply: an object with message and rewards (same keys as reward_preview), or a bare value. */
        @JvmStatic
        fun fromReply(reply: JsonElement?): RedeemResult {
            val obj = reply as? JsonObject
            val text = (reply as? JsonPrimitive)?.takeIf { it.isString }?.content?.takeIf { it.isNotBlank() }
            return RedeemResult(obj.getNonBlankString("message"), RewardPreviewMapper.map(obj?.get("rewards")), text)
        }
    }
}
