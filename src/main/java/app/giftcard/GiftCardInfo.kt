package app.giftcard

import model.GiftBenefits

/**
 * What a gift-card check tells before redeeming (GiftCardRemoteSource.checkGiftCard). The second
 * set of names is how the gift-card screen reads the same values.
 */
data class GiftCardInfo(
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val type: Int,
    @JvmField val typeName: String,
    @JvmField val planName: String?,
    @JvmField val expiresAt: Long?,
    @JvmField val rewardPreview: GiftBenefits,
    @JvmField val canRedeem: Boolean,
    @JvmField val reason: String?,
) {
    @JvmField val label = typeName
    @JvmField val status = type
    @JvmField val benefits = rewardPreview
    @JvmField val eligible = canRedeem
    @JvmField val ineligibleReason = reason
}
