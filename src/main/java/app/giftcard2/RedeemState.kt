/*
 * The stages of the gift-card redemption flow GiftCardScreen.RedeemContent shows: entering a code,
 * the checked card before confirming, and the result after redeeming.
 */
package app.giftcard2

import app.giftcard.GiftCardInfo
import model.RedeemResult

sealed interface RedeemState

/** Entering a code; the stage every new flow starts in. */
object RedeemInput : RedeemState

/** A checked code; card is null when the panel has no check call, so only the code is shown. */
data class RedeemPreview(@JvmField val code: String, @JvmField val card: GiftCardInfo?) : RedeemState

data class RedeemSuccess(@JvmField val result: RedeemResult) : RedeemState
