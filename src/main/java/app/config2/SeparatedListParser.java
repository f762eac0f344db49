/*
 * Splits a delimited string into its non-empty parts, and acts as AppConfig's companion by
 * supplying AppConfigSerializer.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;

public final class SeparatedListParser {

    // Splits on commas, semicolons, full-width commas and whitespace, keeping only non-empty parts
    public static ArrayList splitNonEmpty(String string) {
        Intrinsics.checkNotNullParameter(string, "s");
        Pattern pattern = Pattern.compile("[,;，\\s]+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        CharSequence input = string;
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = pattern.matcher(input);
        Iterable parts;
        // When there is no delimiter, the whole string becomes a one-element list, and the filter
        // below drops it if it is empty.
        if (!matcher.find()) {
            parts = CollectionsKt.listOf(string);
        } else {
            ArrayList pieces = new ArrayList(10);
            int start = 0;
            do {
                // Example: "a, b;c " yields "a", "b", "c" and a trailing "", which the length
                // filter removes. A leading delimiter also yields an empty first piece, and that
                // piece is dropped too.
                pieces.add(input.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            pieces.add(input.subSequence(start, input.length()).toString());
            parts = pieces;
        }
        ArrayList nonEmpty = new ArrayList();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                nonEmpty.add(part);
            }
        }
        return nonEmpty;
    }

    /**
     * Returns the same AppConfigSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return AppConfigSerializer.INSTANCE;
    }
}
