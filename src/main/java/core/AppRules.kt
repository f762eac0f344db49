/*
 * The user's own route rules (sing-box rule objects) kept in filesDir/app_rules.json; missing or
 * unreadable means none.
 */
package core

import android.content.Context
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

object AppRules {
    fun load(context: Context): JsonArray =
        runCatching { Json.parseToJsonElement(File(context.filesDir, "app_rules.json").readText()) as JsonArray }
            .getOrDefault(JsonArray(emptyList()))
}
