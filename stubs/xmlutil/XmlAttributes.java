// Stand-in for androidx.core.content.res.TypedArrayUtils.hasAttribute (prefix-stripped name).
package xmlutil;

import org.xmlpull.v1.XmlPullParser;

public final class XmlAttributes {
    private XmlAttributes() {
    }

    public static boolean has(XmlPullParser parser, String name) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }
}
