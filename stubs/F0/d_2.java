// Stand-in for androidx.compose.ui.text.AnnotatedString.Builder (minified F0.d_2).
package F0;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    private final StringBuilder text = new StringBuilder();
    private final List<e_2> spans = new ArrayList<>();
    private final ArrayDeque<Object[]> open = new ArrayDeque<>();

    /** append */
    public final void b(String value) {
        text.append(value);
    }

    /** pushStyle: returns the index pop takes back. */
    public final int d(E_2 style) {
        open.push(new Object[]{style, text.length()});
        return open.size() - 1;
    }

    /** pop(index): closes the styles opened from index on. */
    public final void c(int index) {
        while (open.size() > index) {
            Object[] style = open.pop();
            spans.add(new e_2((Integer) style[1], text.length(), style[0]));
        }
    }

    /** toAnnotatedString */
    public final g_2 e() {
        return new g_2(text.toString(), new ArrayList<>(spans));
    }
}
