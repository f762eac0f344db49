// Stand-in for material3's Text(AnnotatedString, ...) (minified G.y_2): records the text.
package G;

public final class y_2 {
    private y_2() {
    }

    public static void c(F0.g_2 text, V.p_2 modifier, long color, long fontSize, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object inlineContent, Object onTextLayout, Object style, J.o_2 composer, int changed) {
        composer.add("text", text.f, null);
    }
}
