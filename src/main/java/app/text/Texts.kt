package app.text

import app.i18n.Translator

/** Translation under the name AccountManager uses. */
object Texts {
    @JvmStatic
    fun localize(text: String): String = Translator.translate(text)
}
