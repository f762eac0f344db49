/*
 * The app's basic composables: a card holding content, a line of text and a button. They record
 * what they show through the composer; sizes, colours and shapes are not drawn here.
 */
package app.widgets;

public final class Components {
    private Components() {
    }

    /** A card; with an onClick the whole card is clickable. */
    public static void card(V.p_2 modifier, float elevation, long color, p2.a_2 onClick, R.d_2 content, J.o_2 composer, int changed, int defaults) {
        composer.begin("card", null, onClick);
        content.g(composer, 0);
        composer.close();
    }

    public static void text(String text, long fontSize, long color, Object fontWeight, V.p_2 modifier, int maxLines, Object textAlign, long lineHeight, long letterSpacing, J.o_2 composer, int changed, int defaults) {
        composer.add("text", text, null);
    }

    /** The enabled flag counts as true when its default bit (16) is set. */
    public static void button(String label, p2.a_2 onClick, V.p_2 modifier, Object style, boolean enabled, Object icon, float height, long fontSize, J.o_2 composer, int changed, int defaults) {
        composer.add("button", label, (defaults & 16) != 0 || enabled ? onClick : null);
    }
}
