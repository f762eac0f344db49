package app.giftcard

import kotlinx.serialization.json.JsonObject

/**
 * PeriodUtils.getNonBlankString as an extension for Kotlin callers: the value under key when it is
 * a primitive that is not JSON null, not blank and not the text "null"; otherwise null.
 */
fun JsonObject?.getNonBlankString(key: String): String? = PeriodUtils.getNonBlankString(this, key)
