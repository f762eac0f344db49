/*
 * The app's widgets under the name most screens import: the members of app.widgets.Components,
 * plus the other names some screens use for the same button, card and weight.
 */
package components;

import kotlin.jvm.functions.Function0;

public final class Widgets extends app.widgets.Components {
    public static final J0.k_2 headerWeight = EMPHASIS;

    private Widgets() {
    }

    public static void actionButton(String label, Function0 onClick, V.p_2 modifier, Object style, boolean enabled, Object icon, float height, long fontSize, J.o_2 composer, int changed, int defaults) {
        button(label, onClick, modifier, style, enabled, icon, height, fontSize, composer, changed, defaults);
    }

    public static void container(V.p_2 modifier, float elevation, long color, Function0 onClick, R.d_2 content, J.o_2 composer, int changed, int defaults) {
        card(modifier, elevation, color, onClick, content, composer, changed, defaults);
    }
}
