/*
 * A named icon under the name the support order card uses; see icons.AppIcons.
 */
package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class IconRenderer {
    private IconRenderer() {
    }

    public static void render(String name, long tint, int size, Modifier modifier, Composer composer, int changed, int defaults) {
        icons.AppIcons.icon(name, tint, size, modifier, composer, changed, defaults);
    }
}
