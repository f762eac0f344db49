package app.giftcard

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * PeriodUtils.getNonBlankString for kotlinx.serialization's JsonObject: the value under key when
 * it is a primitive that is not JSON null, not blank and not the text "null"; otherwise null.
 */
fun JsonObject?.getNonBlankString(key: String): String? {
    val primitive = this?.get(key) as? JsonPrimitive ?: return null
    if (primitive is JsonNull) return null
    return primitive.content.takeIf { it.isNotBlank() && it != "null" }
}
