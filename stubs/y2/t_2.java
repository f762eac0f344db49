// Stand-in for kotlin.text.StringsKt__StringsJVMKt (minified y2.t_2), handing on to the real one.
package y2;

import kotlin.text.StringsKt;

public final class t_2 {
    private t_2() {
    }

    /** replace(oldValue, newValue, ignoreCase) */
    public static String Y(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    /** equals(other, ignoreCase = true) */
    public static boolean U(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean b0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** toIntOrNull() */
    public static Integer c0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
