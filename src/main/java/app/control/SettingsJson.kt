package app.control

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

/** Writes cached subscription settings as the JSON that Mobile.prewarm takes. */
object SettingsJson {
    inline fun <reified T> toJson(settings: T): JsonElement = Json.encodeToJsonElement(settings)
}
