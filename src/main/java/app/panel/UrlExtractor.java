/*
 * Finds http and https URLs in free text and returns them as a list. It returns d2.v_2.e when
 * nothing remains after mapping and selection, and I1.E_2.F of the item when exactly one remains.
 */
package app.panel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public abstract class UrlExtractor {

    /**
     * The host allows only ASCII letters, digits, dots and hyphens, with an optional port of up to
     * five digits. The path stops at whitespace, quotes, commas, ] or }, so a URL quoted inside
     * JSON ends before its closing quote.
     */
    public static final y2.k_2 URL_PATTERN = new y2.k_2("https?://[A-Za-z0-9.\\-]+(?::\\d{1,5})?(?:/[^\\s'\",\\]}]*)?");

    public static List extractUrls(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        n2.g_2 matches = y2.k_2.c(URL_PATTERN, text);
        B2.v_2 transform = new B2.v_2(7);
        n2.g_2 mapped = new n2.g_2(matches, transform, 2);
        l3.u_2 selector = new l3.u_2(23);
        Iterator iterator = new n2.e_2(new x2.i_2(mapped), selector);
        List result;
        if (!iterator.hasNext()) {
            result = EmptyList.INSTANCE;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                result = I1.E_2.F(first);
            } else {
                ArrayList list = new ArrayList();
                list.add(first);
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
                result = list;
            }
        }
        return result;
    }
}
