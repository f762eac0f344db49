/*
 * Asks the server about a gift-card code and turns the JSON reply into a GiftCardInfo. Every
 * missing field gets a fallback, so a sparse reply still gives a usable result. Redeeming posts
 * the same code to a second path and hands the raw reply back. Both calls go through the inherited
 * post, with the code as the only parameter.
 */
package app.giftcard

import app.i18n.Translator
import app.panel.DomainManager
import net.norvidex.app.LazyRequestRunner
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

class GiftCardRemoteSource(
    domainManager: DomainManager,
    requestRunner: () -> LazyRequestRunner<Boolean>,
) : GiftCardSource(domainManager, requestRunner) {
    override val isRedeemableOnly: Boolean
        get() = false

    override suspend fun checkGiftCard(code: String): GiftCardInfo {
        val response =
            post(
                path = "user/gift-card/check",
                deserializer = JsonElement.serializer(),
                params = arrayOf("code" to code),
                secure = true,
            )
        // jsonObject throws IllegalArgumentException when the reply is not a JSON object. The
        // nested lookups below use safe casts, so missing or mistyped sections become null instead
        // of throwing.
        val payload = response.jsonObject
        val codeInfo = payload["code_info"] as? JsonObject
        val template = codeInfo?.get("template") as? JsonObject
        // When no usable name is found, a translated default label is used, and type_name below
        // does the same.
        val name = template.getNonBlankString("name") ?: Translator.translate("礼品卡")
        val description = template.getNonBlankString("description").orEmpty()
        // The type is parsed as a number and truncated, so "2" and "2.7" both give 2. Anything
        // missing or unparsable gives 1.
        val typeValue = template.getNonBlankString("type")?.toDoubleOrNull()?.toInt() ?: 1
        val typeName = template.getNonBlankString("type_name") ?: Translator.translate("礼品卡")
        val planName = (codeInfo?.get("plan_info") as? JsonObject).getNonBlankString("name")
        // Only positive values count, so "0" or "-5" leaves expiresAt null.
        val expiresAt = codeInfo.getNonBlankString("expires_at")
            ?.toDoubleOrNull()
            ?.toLong()
            ?.takeIf { it > 0 }
        val rewardPreview =
            app.util.RewardPreviewMapper.map(
                payload["reward_preview"],
            )
        return GiftCardInfo(
            name = name,
            description = description,
            type = typeValue,
            typeName = typeName,
            planName = planName,
            expiresAt = expiresAt,
            rewardPreview = rewardPreview,
            // A missing flag means the card can be redeemed; otherwise accept a boolean or "1".
            canRedeem = (payload["can_redeem"] as? JsonPrimitive)?.let { it.booleanOrNull ?: (it.contentOrNull == "1") } ?: true,
            reason = payload.getNonBlankString("reason"),
        )
    }

    /**
     * Returns the reply unparsed, leaving the caller to interpret the outcome.
     */
    override suspend fun redeemGiftCard(code: String): JsonElement =
        post(
            path = "user/gift-card/redeem",
            deserializer = JsonElement.serializer(),
            params = arrayOf("code" to code),
            secure = true,
        )
}
