/*
 * Rows of the settings screen: a tappable entry with an icon, a title and a subtitle.
 */
package app.components;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;

public final class SettingsComponents {
    private SettingsComponents() {
    }

    /** The whole row is clickable; the icon tint and the trailing slot are kept values. */
    public static void SettingsEntry(String title, String subtitle, String icon, Function0 onClick, long tint, Object trailing, Composer composer, int changed, int defaults) {
        composer.begin("entry", null, onClick);
        icons.AppIcons.icon(icon, tint, 20, null, composer, 0, 0);
        composer.add("text", title, null);
        if (subtitle != null && !subtitle.isEmpty()) {
            composer.add("text", subtitle, null);
        }
        composer.close();
    }
}
