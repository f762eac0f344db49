// Stand-in for kotlin.text.Regex (readable name): the pattern and matches.
package text;

public final class TextPattern {
    private final kotlin.text.Regex regex;

    public TextPattern(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    public boolean matches(CharSequence input) {
        return this.regex.matches(input);
    }
}
