/*
 * The palette under the name the support screens use; see app.theme.ThemeColors.
 */
package theme;

public class AppColors extends SupportPalette {
    public AppColors(boolean dark) {
        super(dark);
    }
}
