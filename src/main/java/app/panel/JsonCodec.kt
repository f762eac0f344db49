package app.panel

import kotlinx.serialization.json.Json

/** The app's one Json instance: panel replies and the on-disk snapshots. */
object JsonCodec {
    @JvmField
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }
}
