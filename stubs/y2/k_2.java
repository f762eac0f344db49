// Stand-in for kotlin.text.Regex (minified y2.k_2): wraps a real Regex, with its Kotlin API and the minified e/f.
package y2;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class k_2 {
    public final Regex regex;

    public k_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    public MatchResult find(CharSequence input) {
        return regex.find(input, 0);
    }

    /** matches(input) */
    public boolean b(CharSequence input) {
        return regex.matches(input);
    }

    public boolean matches(CharSequence input) {
        return regex.matches(input);
    }

    public boolean containsMatchIn(CharSequence input) {
        return regex.containsMatchIn(input);
    }

    public String replace(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    public String replace(CharSequence input, Function1<? super MatchResult, ? extends CharSequence> transform) {
        return regex.replace(input, transform);
    }

    /** findAll$default(regex, input) */
    public static n2.g_2 c(k_2 regex, CharSequence input) {
        return new n2.g_2(regex.regex.findAll(input, 0), null, 0);
    }

    /** replace(input, replacement) */
    public String e(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    /** replace(input, transform) */
    public String f(CharSequence input, Function1 transform) {
        return regex.replace(input, (Function1) transform);
    }

    @Override
    public String toString() {
        return regex.toString();
    }
}
