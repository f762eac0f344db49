/*
 * A named icon: it records its name; tint and size are kept values, nothing is drawn.
 */
package icons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class AppIcons {
    private AppIcons() {
    }

    public static void icon(String name, long tint, int size, Modifier modifier, Composer composer, int changed, int defaults) {
        composer.add("icon", name, null);
    }
}
