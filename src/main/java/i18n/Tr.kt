/*
 * Translates a Chinese source string into the current language, under the top-level
 * name the support screens use.
 */
package i18n

import app.i18n.Translator

fun tr(zh: String): String = Translator.translate(zh)
