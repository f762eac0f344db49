/*
 * The palette under the name the gift card screens use. It is the last of the palette names, so
 * the one Palette that PaletteLocal hands out fits every screen's cast.
 */
package theme;

public class Palette extends AppColors {
    public Palette() {
        this(false);
    }

    public Palette(boolean dark) {
        super(dark);
    }
}
