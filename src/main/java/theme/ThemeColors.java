/*
 * The palette under the name the outbound rules page uses; see app.theme.ThemeColors.
 */
package theme;

public class ThemeColors extends app.theme.ThemeColors {
    public ThemeColors(boolean dark) {
        super(0xFF6B6B6BL, dark);
    }
}
