/*
 * Helpers for parsed nodes. cleanTag tidies a display tag. isUdpCapable answers true for an
 * outbound JSON object whose type is in udpProtocols, or whose type is naive with quic set to
 * "true".
 */
package app.subscription;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class NodeHelpers {

    public static final Set udpProtocols = SetsKt.setOf(new String[]{"hysteria2", "hysteria", "tuic"});

    // The name ServiceCommandHandler uses.
    public static final Set<String> UDP_ONLY_PROTOCOLS = udpProtocols;

    /**
     * Drops adjacent pairs of regional indicator code points (127462 to 127487), collapses runs of
     * two or more whitespace characters into one space, then applies StringsKt.trim. An unpaired
     * indicator is kept, so with three in a row only the third survives. If nothing is left, the
     * original tag is returned, so a tag made only of flags stays unchanged.
     */
    public static final String cleanTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        int[] codePoints = tag.codePoints().toArray();
        StringBuilder sb = new StringBuilder();
        int index = 0;
        while (index < codePoints.length) {
            int codePoint = codePoints[index];
            // Two consecutive regional indicator symbols form a flag emoji, which is dropped
            if (127462 <= codePoint && codePoint < 127488) {
                int nextIndex = index + 1;
                if (nextIndex < codePoints.length) {
                    int nextCodePoint = codePoints[nextIndex];
                    if (127462 <= nextCodePoint && nextCodePoint < 127488) {
                        index += 2;
                        continue;
                    }
                }
            }
            sb.appendCodePoint(codePoint);
            index++;
        }
        String withoutFlags = sb.toString();
        Intrinsics.checkNotNullExpressionValue(withoutFlags, "toString(...)");
        Pattern pattern = Pattern.compile("\\s{2,}");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        Matcher matcher = pattern.matcher(withoutFlags);
        String collapsed = matcher.replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(collapsed, "replaceAll(...)");
        String trimmed = StringsKt.trim(collapsed).toString();
        if (trimmed.length() == 0) {
            return tag;
        }
        return trimmed;
    }

    /**
     * type counts only if it is a JsonPrimitive, read through getContent(). An absent or differently typed value
     * leaves type null, which matches neither udpProtocols nor "naive", so the method returns
     * false. For naive, quic must be the exact text "true".
     */
    public static final boolean isUdpCapable(JsonObject outbound) {
        Intrinsics.checkNotNullParameter(outbound, "outbound");
        Object typeValue = outbound.get("type");
        JsonPrimitive typePrimitive = typeValue instanceof JsonPrimitive ? (JsonPrimitive) typeValue : null;
        String type = null;
        if (typePrimitive != null) {
            type = typePrimitive.getContent();
        }
        if (CollectionsKt.contains((Iterable) udpProtocols, type)) {
            return true;
        }
        if (Intrinsics.areEqual(type, "naive")) {
            Object quicValue = outbound.get("quic");
            JsonPrimitive quicPrimitive = quicValue instanceof JsonPrimitive ? (JsonPrimitive) quicValue : null;
            String quic = null;
            if (quicPrimitive != null) {
                quic = quicPrimitive.getContent();
            }
            if (Intrinsics.areEqual(quic, "true")) {
                return true;
            }
        }
        return false;
    }
}
