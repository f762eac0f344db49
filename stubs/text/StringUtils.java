// Stand-in for kotlin.text.StringsKt (readable name): contains, removePrefix and trimEnd.
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static String removePrefix(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    public static String trimEnd(String text, char character) {
        return kotlin.text.StringsKt.trimEnd(text, new char[]{character});
    }
}
