/*
 * The palette the screens pass along: colours as ARGB longs.
 */
package app.theme;

public final class ThemeColors {
    public final long secondaryText;

    public ThemeColors(long secondaryText) {
        this.secondaryText = secondaryText;
    }
}
