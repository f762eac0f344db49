package i18n

import app.i18n.Translator

/** app.i18n.Translator under the name SubscriptionRepository uses. */
object Localizer {
    fun localize(zh: String): String = Translator.translate(zh)
}
