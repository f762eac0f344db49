/*
 * Fills a format pattern, translated into the current language, with its arguments.
 */
package app.text;

import app.i18n.Translator;
import app.util.SettingsUtils;

public final class LocalizedText {
    private LocalizedText() {
    }

    public static String format(String pattern, Object... args) {
        return SettingsUtils.format(Translator.translate(pattern), args);
    }
}
