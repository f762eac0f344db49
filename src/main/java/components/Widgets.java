/*
 * The app's widgets under the name most screens import: the members of app.widgets.Components,
 * plus the other names some screens use for the same button, card and weight.
 */
package components;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

public final class Widgets extends app.widgets.Components {
    public static final FontWeight headerWeight = EMPHASIS;

    private Widgets() {
    }

    public static void actionButton(String label, Function0 onClick, Modifier modifier, Object style, boolean enabled, Object icon, float height, long fontSize, Composer composer, int changed, int defaults) {
        button(label, onClick, modifier, style, enabled, icon, height, fontSize, composer, changed, defaults);
    }

    public static void container(Modifier modifier, float elevation, long color, Function0 onClick, ComposableLambdaImpl content, Composer composer, int changed, int defaults) {
        card(modifier, elevation, color, onClick, content, composer, changed, defaults);
    }
}
