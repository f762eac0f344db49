// Stand-in for androidx.compose.ui.text.AnnotatedString (minified F0.g_2): f is the text, g the span ranges.
package F0;

import java.util.List;

public final class g_2 {
    public final String f;
    public final List g;

    public g_2(String text) {
        this(text, null);
    }

    public g_2(String text, List spans) {
        this.f = text;
        this.g = spans;
    }

    @Override
    public String toString() {
        return f;
    }
}
