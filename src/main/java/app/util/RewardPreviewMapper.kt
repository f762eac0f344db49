/*
 * Turns the panel's reward preview JSON into a GiftBenefits value. Each field is read as a
 * non-blank string, then parsed as a number or a flag.
 */
package app.util

import app.giftcard.getNonBlankString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import model.GiftBenefits

/** Reads the panel's reward_preview object; missing or unparsable values count as nothing given. */
object RewardPreviewMapper {
    @JvmStatic
    fun map(element: JsonElement?): GiftBenefits {
        // as? gives null instead of throwing when the element is not a JSON object.
        val preview = element as? JsonObject
        // Parses the string as a Double, then truncates it, so "12.9" gives 12 and "abc" gives 0.
        fun number(key: String) = preview.getNonBlankString(key)?.toDoubleOrNull()?.toLong() ?: 0L
        // Only the strings "true" and "1" count as resetting traffic; any other value, such as
        // "yes", does not.
        val reset = preview.getNonBlankString("reset_package")
        // plan_id also goes through Double to Int. A zero or negative id becomes null, so "0"
        // gives null and "3.0" gives 3.
        return GiftBenefits(
            planId = preview.getNonBlankString("plan_id")?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 },
            balance = number("balance"),
            trafficBytes = number("transfer_enable"),
            validityDays = number("expire_days").toInt(),
            deviceCount = number("device_limit").toInt(),
            resetsTraffic = reset == "true" || reset == "1",
            planDays = number("plan_validity_days").toInt(),
        )
    }
}
