/*
 * Fills a format pattern, translated into the current language, with its arguments.
 */
package app.text;

import java.util.Locale;

import app.i18n.Translator;

public final class LocalizedText {
    private LocalizedText() {
    }

    public static String format(String pattern, Object... args) {
        return String.format(Locale.ROOT, Translator.translate(pattern), args);
    }
}
