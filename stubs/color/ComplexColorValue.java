// Stand-in for androidx.core.content.res.ComplexColorCompat (prefix-stripped name): a plain
// colour or a colour state list, inflated from a colour resource.
package color;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ComplexColorValue {
    public final int color;
    public final ColorStateList colorStateList;

    public ComplexColorValue(int color, int mask, ColorStateList colorStateList) {
        this.color = color;
        this.colorStateList = colorStateList;
    }

    public static ComplexColorValue inflate(Resources resources, int id, Resources.Theme theme) {
        ColorStateList states = resources.getColorStateList(id, theme);
        return new ComplexColorValue(states.getDefaultColor(), 3, states);
    }
}
