/*
 * Finds http and https URLs in free text and returns them as a list. It returns EmptyList.INSTANCE when
 * nothing remains after mapping and selection, and CollectionsKt.listOf of the item when exactly one remains.
 */
package app.panel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public abstract class UrlExtractor {

    /**
     * The host allows only ASCII letters, digits, dots and hyphens, with an optional port of up to
     * five digits. The path stops at whitespace, quotes, commas, ] or }, so a URL quoted inside
     * JSON ends before its closing quote.
     */
    public static final Regex URL_PATTERN = new Regex("https?://[A-Za-z0-9.\\-]+(?::\\d{1,5})?(?:/[^\\s'\",\\]}]*)?");

    public static List extractUrls(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Sequence matches = URL_PATTERN.findAll(text, 0);
        Function1 transform = match -> ((MatchResult) match).getValue();
        Sequence mapped = SequencesKt.map(matches, transform);
        Iterator iterator = SequencesKt.distinct(mapped).iterator();
        List result;
        if (!iterator.hasNext()) {
            result = EmptyList.INSTANCE;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                result = CollectionsKt.listOf(first);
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
