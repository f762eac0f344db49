/*
 * Translates a Chinese source string into the current language: app.i18n.Translator under the
 * name the service and several screens use.
 */
package i18n

import app.i18n.Translator

object Strings {
    @JvmStatic
    fun tr(zh: String): String = Translator.translate(zh)
}
