/*
 * Fills a format pattern with its arguments.
 */
package app.text;

import java.util.Locale;

public final class LocalizedText {
    private LocalizedText() {
    }

    public static String format(String pattern, Object... args) {
        return String.format(Locale.ROOT, pattern, args);
    }
}
