/*
 * The translation helper under the name the outbound-rules page uses; see app.i18n.Translator.
 */
package locale;

public final class Localization {
    private Localization() {
    }

    public static String translate(String text) {
        return app.i18n.Translator.translate(text);
    }
}
