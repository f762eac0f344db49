/*
 * The app's basic composables: a card holding content, a line of text and a button, a text field,
 * titles, error lines and notes. They record what they show through the composer; sizes, colours
 * and shapes are not drawn here. components.Widgets reaches the same members.
 */
package app.widgets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

public class Components {
    /** The weight of emphasised text (semibold). */
    public static final FontWeight EMPHASIS = new FontWeight(600);

    protected Components() {
    }

    /** A card; with an onClick the whole card is clickable. */
    public static void card(Modifier modifier, float elevation, long color, Function0 onClick, ComposableLambdaImpl content, Composer composer, int changed, int defaults) {
        composer.begin("card", null, onClick);
        content.invoke(composer, 0);
        composer.close();
    }

    public static void text(String text, long fontSize, long color, Object fontWeight, Modifier modifier, int maxLines, Object textAlign, long lineHeight, long letterSpacing, Composer composer, int changed, int defaults) {
        composer.add("text", text, null);
    }

    /** The enabled flag counts as true when its default bit (16) is set. */
    public static void button(String label, Function0 onClick, Modifier modifier, Object style, boolean enabled, Object icon, float height, long fontSize, Composer composer, int changed, int defaults) {
        composer.add("button", label, (defaults & 16) != 0 || enabled ? onClick : null);
    }

    /** A text field shows its value, or the placeholder while empty; typing calls onValueChange. */
    public static void textField(Modifier modifier, String value, Function1 onValueChange, String placeholder, boolean flag, int count,
            boolean flag2, int count2, int height, Object leading, ComposableLambdaImpl trailing, long fontSize, boolean flag3, Object options,
            float corner, Composer composer, int changed, int changed1, int defaults) {
        composer.begin("field", value.isEmpty() ? placeholder : value, onValueChange);
        if (trailing != null) {
            trailing.invoke(composer, 0);
        }
        composer.close();
    }

    /** Shows nothing for a null message. */
    public static void errorText(String message, Composer composer, int changed) {
        if (message != null) {
            composer.add("error", message, null);
        }
    }

    public static void sectionTitle(String title, Modifier modifier, Composer composer, int changed, int defaults) {
        composer.add("title", title, null);
    }

    /** A small hint line under a page's content. */
    public static void note(String text, Modifier modifier, Object icon, Composer composer, int changed, int defaults) {
        composer.add("text", text, null);
    }
}
