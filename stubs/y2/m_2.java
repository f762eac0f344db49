// Stand-in for kotlin.text.StringsKt (minified y2.m_2): the members the app calls, handing on to the real one.
package y2;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {
    }

    /** trim() */
    public static CharSequence G0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** isBlank() */
    public static boolean p0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** first() */
    public static char i0(CharSequence text) {
        return StringsKt.first(text);
    }

    /** contains(other, ignoreCase) */
    public static boolean e0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** contains(char) */
    public static boolean f0(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** substringBefore(delimiter), the whole string when the delimiter is missing */
    public static String C0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringAfter(delimiter, missingDelimiterValue) */
    public static String z0(String text, char delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** requireNonNegativeLimit(limit) */
    public static void w0(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /** trimEnd(vararg chars) */
    public static String I0(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /** substringAfter(delimiter, missingDelimiterValue) */
    public static String A0(String text, String delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** substringAfterLast(delimiter, missingDelimiterValue) */
    public static String B0(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    /** substringBefore(delimiter), the whole string when the delimiter is missing */
    public static String D0(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringBeforeLast(delimiter), the whole string when the delimiter is missing */
    public static String E0(String text, String delimiter) {
        return StringsKt.substringBeforeLast(text, delimiter, text);
    }

    /** trim(vararg chars) */
    public static String H0(String text, char... chars) {
        return StringsKt.trim(text, chars);
    }

    /** split$default(delimiters); mask 6 = ignoreCase and limit left at their defaults */
    public static java.util.List y0(CharSequence text, char[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
