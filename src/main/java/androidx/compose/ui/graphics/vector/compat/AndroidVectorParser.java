/*
 * Reads attributes from a resource XML parser through a TypedArray and falls back to defaults when
 * the parser lacks the named attribute. Each read also ORs that TypedArray's
 * changing-configuration mask into config. getNamedComplexColor and getNamedFloat check the
 * attribute by name on xmlParser, then read by index from the TypedArray, so callers must pass a
 * name and an index that refer to the same attribute. equals and hashCode combine the parser with
 * the accumulated mask.
 */
package androidx.compose.ui.graphics.vector.compat;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import androidx.compose.ui.graphics.vector.PathParser;
import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;

public final class AndroidVectorParser {
    /**
     * Bitwise union of the configuration masks from every TypedArray read so far; it only ever
     * gains bits.
     */
    public int config;
    public final PathParser pathParser;
    public final XmlPullParser xmlParser;

    public AndroidVectorParser(XmlResourceParser xmlResourceParser) {
        this.xmlParser = xmlResourceParser;
        this.config = 0;
        this.pathParser = new PathParser();
    }

    public final ComplexColorCompat getNamedComplexColor(TypedArray typedArray, Resources.Theme theme, String name, int index) {
        ComplexColorCompat color;
        if (TypedArrayUtils.hasAttribute(this.xmlParser, name)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(index, typedValue);
            int type = typedValue.type;
            // A value type from 28 to 31 carries the color in data and is wrapped directly. Any
            // other type is treated as a resource id and inflated with the theme.
            if (type >= 28 && type <= 31) {
                color = ComplexColorCompat.from(typedValue.data);
            } else {
                Resources resources = typedArray.getResources();
                int resourceId = typedArray.getResourceId(index, 0);
                try {
                    color = ComplexColorCompat.createFromXml(resources, resourceId, theme);
                } catch (Exception e) {
                    // An inflation failure is logged and then handled like a missing attribute,
                    // falling through to the default below.
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                    color = null;
                }
            }
            if (color != null) {
                updateConfig(typedArray.getChangingConfigurations());
                return color;
            }
        }
        // A missing attribute or a failed inflation yields the plain colour 0, so callers never
        // receive null.
        color = ComplexColorCompat.from(0);
        updateConfig(typedArray.getChangingConfigurations());
        return color;
    }

    public final float getNamedFloat(TypedArray typedArray, String name, int index, float defaultValue) {
        // The TypedArray value is used only when the parser has the named attribute; the mask is
        // merged in either case.
        float value = TypedArrayUtils.hasAttribute(this.xmlParser, name) ? typedArray.getFloat(index, defaultValue) : defaultValue;
        updateConfig(typedArray.getChangingConfigurations());
        return value;
    }

    public final void updateConfig(int configs) {
        // OR keeps the bits from earlier calls, so the mask accumulates across reads and is never
        // reset here.
        this.config = configs | this.config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidVectorParser)) {
            return false;
        }
        AndroidVectorParser androidVectorParser = (AndroidVectorParser) obj;
        if (!Intrinsics.areEqual(this.xmlParser, androidVectorParser.xmlParser) || this.config != androidVectorParser.config) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.config) + (this.xmlParser.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidVectorParser(xmlParser=");
        sb.append(this.xmlParser);
        sb.append(", config=");
        return sb.append(this.config).append(')').toString();
    }
}
