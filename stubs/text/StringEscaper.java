// Stand-in for kotlin.text.StringsKt (readable name): replace, startsWith and equals.
package text;

public final class StringEscaper {
    private StringEscaper() {
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean textEquals(String first, String second) {
        return kotlin.text.StringsKt.equals(first, second, false);
    }
}
