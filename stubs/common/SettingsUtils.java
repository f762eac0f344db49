// Stand-in for two merged statics under a readable name: the app's format (joins A21, as
// app.util.SettingsUtils) and Compose's Modifier.clip, whose shape is kept by no one: nothing is drawn.
package common;

public final class SettingsUtils {
    private SettingsUtils() {
    }

    public static String format(String pattern, Object... args) {
        return app.util.SettingsUtils.format(pattern, args);
    }

    public static V.p_2 clip(modifier.UiModifier modifier, Object shape) {
        return (V.p_2) modifier;
    }
}
