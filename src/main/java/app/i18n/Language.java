/*
 * The app's display languages. Translator.translate branches on the ordinal: ZH returns the
 * Chinese source text, ZH_HANT converts it through ChineseConversionTables, EN looks it up in
 * EnglishTexts and JA in JapaneseTexts, so the constant order must not change.
 * prefValue is the value stored in the preferences and matched by Translator.setLanguage; code is
 * the language tag sent to the panel.
 */
package app.i18n;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Language {
    ZH("zh-Hans", "zh-CN"),
    ZH_HANT("zh-Hant", "zh-TW"),
    EN("en", "en-US"),
    JA("ja", "ja-JP");

    /**
     * The constants in declaration order, read by Translator.setLanguage as a field (Kotlin's
     * EnumEntries).
     */
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String prefValue;
    public final String code;

    Language(String prefValue, String code) {
        this.prefValue = prefValue;
        this.code = code;
    }
}
