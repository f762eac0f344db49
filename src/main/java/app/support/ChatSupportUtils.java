/*
 * Holds the shared token pattern, a label map and the preference key builder used when caching
 * chat tokens. chatKeyPattern accepts three dot-separated runs of letters, digits, underscores and
 * hyphens, where only the last run may be empty.
 */
package app.support;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

public abstract class ChatSupportUtils {
    public static final Regex chatKeyPattern = new Regex("^[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]*$");
    public static final Object labelMap = MapsKt.mapOf(new Pair("Balance", "balance"), new Pair("Plan", "plan"), new Pair("ExpireTime", "expire_time"), new Pair("UsedTraffic", "used_traffic"), new Pair("AllTraffic", "all_traffic"));

    /**
     * Builds cw|url|token|identifier after removing trailing slashes from the URL and lowercasing
     * the identifier. A base URL with and without a final slash therefore maps to the same key.
     * Locale.ROOT keeps the lowercasing independent of the device language.
     */
    public static String cacheKey(String baseUrl, String websiteToken, String identifier) {
        String trimmedUrl = StringsKt.trimEnd(baseUrl, new char[]{'/'});
        String lowerIdentifier = identifier.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerIdentifier, "toLowerCase(...)");
        return "cw|" + trimmedUrl + "|" + websiteToken + "|" + lowerIdentifier;
    }
}
