/*
 * Sets the app-wide display language and renders source strings in it. setLanguage chooses a
 * Language from a stored preference, or from the default Locale when none matches, and writes it
 * to the volatile currentLanguage. translate reads that field on every call and branches on its
 * ordinal. Ordinals 2 and 3 look strings up in EnglishTexts and JapaneseTexts. Ordinal
 * 1 converts text through ChineseConversionTables and stores the result in that class's shared
 * cache.
 */
package app.i18n;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.enums.EnumEntries;

public final class Translator {

    /**
     * Volatile, so a language set on one thread is seen by translate on others; until setLanguage
     * runs, it stays ZH.
     */
    public static volatile Language currentLanguage = Language.ZH;

    public static void setLanguage(String pref) {
        Language language;
        EnumEntries entries = Language.entries;
        // Scans Language.entries in order and stops at the first whose prefValue equals pref; a
        // null or unknown pref matches nothing and leaves language null.
        Iterator it = entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                language = null;
                break;
            } else {
                language = (Language) it.next();
                if (language.prefValue.equals(pref)) {
                    break;
                }
            }
        }
        // No stored preference matched: derive the language from the system locale.
        if (language == null) {
            Locale locale = Locale.getDefault();
            String languageCode = locale.getLanguage();
            if (Intrinsics.areEqual(languageCode, "zh")) {
                // Worked cases: any zh locale with script Hant gives ZH_HANT; zh-TW with no script
                // also gives ZH_HANT; zh-Hans-TW has a non-empty script, so it falls to ZH, as
                // does zh-CN.
                if (!Intrinsics.areEqual(locale.getScript(), "Hant")) {
                    if (locale.getScript().length() == 0 && SetsKt.setOf(new String[]{"TW", "HK", "MO"}).contains(locale.getCountry())) {
                        language = Language.ZH_HANT;
                    } else {
                        language = Language.ZH;
                    }
                } else {
                    language = Language.ZH_HANT;
                }
            } else if (Intrinsics.areEqual(languageCode, "ja")) {
                language = Language.JA;
            } else {
                // Every other language code, including an empty one, lands on EN.
                language = Language.EN;
            }
        }
        currentLanguage = language;
    }

    public static String translate(String zh) {
        String result;
        Language lang = currentLanguage;
        int ordinal = lang.ordinal();
        // Ordinal 0 returns the argument as is; any ordinal above 3 throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    String translated = (String) ((Map) JapaneseTexts.texts).get(zh);
                    // A missing key falls back to the untranslated argument rather than returning
                    // null.
                    if (translated == null) {
                        return zh;
                    }
                    return translated;
                }
                String translated = (String) ((Map) EnglishTexts.texts).get(zh);
                if (translated == null) {
                    return zh;
                }
                return translated;
            }
            // Traditional Chinese: phrase replacements first, then per-character mapping; results are cached.
            ConcurrentHashMap cache = ChineseConversionTables.cache;
            // A null argument makes ConcurrentHashMap.get throw NullPointerException here.
            Object cached = cache.get(zh);
            if (cached == null) {
                String converted = zh;
                Iterator it = ChineseConversionTables.entries.iterator();
                // Phrase pairs run before the per-character pass because their keys are simplified
                // phrases; mapping characters first would change the text so those keys stop
                // matching.
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    converted = StringsKt.replace(converted, (String) pair.getFirst(), (String) pair.getSecond(), false);
                }
                int i = 0;
                StringBuilder sb = new StringBuilder(converted.length());
                // Works on UTF-16 chars one at a time; a char with no entry in traditionalMap is
                // copied unchanged.
                while (i < converted.length()) {
                    char c = converted.charAt(i);
                    Character traditional = ChineseConversionTables.traditionalMap.get(Character.valueOf(c));
                    sb.append(traditional != null ? traditional.charValue() : c);
                    i++;
                }
                cached = sb.toString();
                // Two threads may convert the same string at once; putIfAbsent keeps the first
                // stored value and the other thread adopts it, so all callers share one result per
                // key.
                Object existing = cache.putIfAbsent(zh, cached);
                if (existing != null) {
                    cached = existing;
                }
            }
            result = (String) cached;
        } else {
            result = zh;
        }
        return result;
    }
}
