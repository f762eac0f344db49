/*
 * Checks Translator's process-wide state: currentLanguage, which translate reads, and setLanguage,
 * which takes a stored preference value and otherwise falls back to the default Locale. restore
 * resets both after each test, because later tests in the same process read them.
 */
package app.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    /**
     * Read when the test instance is built, before any test body changes the default locale.
     */
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(systemLocale);
        Translator.currentLanguage = Language.ZH;
    }

    @Test
    public void translatesIntoTheCurrentLanguage() {
        Translator.currentLanguage = Language.ZH;
        assertEquals("连接失败", Translator.translate("连接失败"));
        Translator.currentLanguage = Language.EN;
        assertEquals("Connection failed", Translator.translate("连接失败"));
        // A text without a table entry stays as it was.
        assertEquals("未知的文字", Translator.translate("未知的文字"));
    }

    @Test
    public void traditionalReplacesLongerPhrasesBeforeCharacters() {
        Translator.currentLanguage = Language.ZH_HANT;
        // The whole phrase 退出登录 maps as one unit to 登出 rather than converting character by
        // character, while 设置 converts separately to 設定.
        assertEquals("登出設定", Translator.translate("退出登录设置"));
        assertEquals("登入網路", Translator.translate("登录网络"));
    }

    @Test
    public void storedPreferenceWinsOverTheLocale() {
        Locale.setDefault(Locale.US);
        Translator.setLanguage(Language.JA.prefValue);
        assertEquals(Language.JA, Translator.currentLanguage);
    }

    @Test
    public void withoutAMatchingPreferenceTheLocaleDecides() {
        Locale.setDefault(Locale.forLanguageTag("zh-TW"));
        Translator.setLanguage("unknown");
        assertEquals(Language.ZH_HANT, Translator.currentLanguage);
        // An explicit Hans script outranks the TW region and gives ZH, whereas zh-TW alone gave
        // ZH_HANT; the German locale below has no match and falls back to EN.
        Locale.setDefault(Locale.forLanguageTag("zh-Hans-TW"));
        Translator.setLanguage(null);
        assertEquals(Language.ZH, Translator.currentLanguage);
        Locale.setDefault(Locale.JAPAN);
        Translator.setLanguage(null);
        assertEquals(Language.JA, Translator.currentLanguage);
        Locale.setDefault(Locale.GERMANY);
        Translator.setLanguage(null);
        assertEquals(Language.EN, Translator.currentLanguage);
    }
}
