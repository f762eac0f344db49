package app.text

import app.i18n.Translator

/** Translation under the name AccountManager uses (joins A21). */
object Texts {
    @JvmStatic
    fun localize(text: String): String = Translator.translate(text)
}
