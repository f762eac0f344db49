package app.util

/** Fills a pattern's %s / %d slots. */
object SettingsUtils {
    @JvmStatic
    fun format(pattern: String, vararg args: Any?): String = String.format(pattern, *args)
}
