// Stand-in for a merged static under a readable name: the app's format (joins A21, as app.util.SettingsUtils).
package common;

public final class SettingsUtils {
    private SettingsUtils() {
    }

    public static String format(String pattern, Object... args) {
        return app.util.SettingsUtils.format(pattern, args);
    }
}
