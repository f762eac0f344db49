// Stand-in for androidx.core.content.res.ComplexColorCompat (androidx.core is not on the classpath): a plain colour
// or a colour state list inflated from a colour resource (no gradients).
package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ComplexColorCompat {
    private final Shader shader;
    private final ColorStateList colorStateList;
    private final int color;

    private ComplexColorCompat(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    public static ComplexColorCompat from(int color) {
        return new ComplexColorCompat(null, null, color);
    }

    public static ComplexColorCompat createFromXml(Resources resources, int resId, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        ColorStateList states = resources.getColorStateList(resId, theme);
        return new ComplexColorCompat(null, states, states.getDefaultColor());
    }

    public int getColor() {
        return color;
    }
}
