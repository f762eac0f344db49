/*
 * The palette under the name the support order card uses; see app.theme.ThemeColors.
 */
package theme;

public class SupportPalette extends ThemeColors {
    public SupportPalette(boolean dark) {
        super(dark);
    }
}
