/*
 * Holds the support-chat settings and derives from them the list of widget URLs to open.
 * isConfigured decides from the lower-cased type which fields must be filled, and getWidgetUrls
 * checks it first. getWidgetUrls then merges the base URL with the backup URLs, keeps only the
 * http and https ones, and appends the URL-encoded token. The two constructors fill defaults from
 * a bit mask, but a set bit means the opposite in each: the decoder uses the first, and
 * AppConfigSerializer uses the second with mask 31 to get an all-default instance.
 */
package app.config2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public final class Support {
    public static final SupportCompanion Companion = new SupportCompanion();
    public final String baseUrl;
    /**
     * getWidgetUrls accepts this either as a JsonArray of primitives or as one JsonPrimitive
     * holding a delimited string. Null and any other shape give no backup URLs.
     */
    public final JsonElement backupUrls;
    public final String token;
    public final String type;
    public final String websiteId;

    // Fields whose bit is not set in the mask get their default value
    public Support(int mask, String type, String websiteId, String baseUrl, String token, JsonElement backupUrls) {
        // Example: mask 0 gives type "none", an empty websiteId, baseUrl and token, and a null
        // backupUrls, whatever the arguments are.
        this.type = (mask & 1) == 0 ? "none" : type;
        if ((mask & 2) == 0) {
            this.websiteId = "";
        } else {
            this.websiteId = websiteId;
        }
        if ((mask & 4) == 0) {
            this.baseUrl = "";
        } else {
            this.baseUrl = baseUrl;
        }
        if ((mask & 8) == 0) {
            this.token = "";
        } else {
            this.token = token;
        }
        if ((mask & 16) == 0) {
            this.backupUrls = null;
            return;
        }
        this.backupUrls = backupUrls;
    }

    // Chat widget URLs built from the base URL and the backup URLs; empty unless Chatwoot is configured
    public final List getWidgetUrls() {
        try {
            // EmptyList.INSTANCE is returned as it is when the type check or isConfigured fails. It is also
            // used as the backup list when backupUrls has neither accepted shape.
            List urls = EmptyList.INSTANCE;
            if (StringsKt.equals(this.type, "chatwoot", true) && isConfigured()) {
                List primaryUrls = CollectionsKt.listOf(this.baseUrl);
                JsonElement element = this.backupUrls;
                // For an array, only primitive entries whose isString() is true contribute their
                // content. Entries of any other kind are skipped.
                if (element instanceof JsonArray) {
                    Iterable<JsonElement> iterable = (Iterable<JsonElement>) element;
                    ArrayList backupList = new ArrayList();
                    urls = backupList;
                    for (JsonElement jsonElement : iterable) {
                        JsonPrimitive primitive;
                        if (jsonElement instanceof JsonPrimitive) {
                            primitive = (JsonPrimitive) jsonElement;
                        } else {
                            primitive = null;
                        }
                        String content = null;
                        if (primitive != null && primitive.isString()) {
                            content = primitive.getContent();
                        }
                        if (content != null) {
                            backupList.add(content);
                        }
                    }
                } else if (element instanceof JsonPrimitive) {
                    JsonPrimitive primitive = (JsonPrimitive) element;
                    // A single primitive is treated as a delimited list and split with
                    // splitNonEmpty, so "u1, u2;u3" gives three backup URLs.
                    if (primitive.isString()) {
                        urls = SeparatedListParser.splitNonEmpty(primitive.getContent());
                    }
                }
                ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(urls, 10));
                Iterator it = urls.iterator();
                while (it.hasNext()) {
                    // Each backup URL passes through StringsKt.trim, and any that come out empty are
                    // dropped before merging.
                    trimmed.add(StringsKt.trim((String) it.next()).toString());
                }
                ArrayList nonEmpty = new ArrayList();
                for (Object url : trimmed) {
                    if (((String) url).length() > 0) {
                        nonEmpty.add(url);
                    }
                }
                // The base URL comes first, followed by the backup URLs that remain.
                List merged = CollectionsKt.plus(primaryUrls, nonEmpty);
                ArrayList normalized = new ArrayList(CollectionsKt.collectionSizeOrDefault(merged, 10));
                Iterator it2 = merged.iterator();
                while (it2.hasNext()) {
                    normalized.add(StringsKt.trimEnd(StringsKt.trim((String) it2.next()).toString(), '/'));
                }
                ArrayList httpUrls = new ArrayList();
                for (Object candidate : normalized) {
                    String url = (String) candidate;
                    if (StringsKt.startsWith(url, "https://", false) || StringsKt.startsWith(url, "http://", false)) {
                        httpUrls.add(candidate);
                    }
                }
                ArrayList widgetUrls = new ArrayList(CollectionsKt.collectionSizeOrDefault(httpUrls, 10));
                Iterator it3 = httpUrls.iterator();
                while (it3.hasNext()) {
                    // The token passes through StringsKt.trim and then URLEncoder with UTF-8, so a token
                    // "t k" becomes "t+k" in the query.
                    widgetUrls.add(((String) it3.next()) + "/widget?website_token=" + URLEncoder.encode(StringsKt.trim(this.token).toString(), "UTF-8"));
                }
                urls = CollectionsKt.distinct(widgetUrls);
            }
            return urls;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** The names the support screens and ActionRunner use. */
    public final String getProvider() {
        return this.type;
    }

    public final String getCrispWebsiteId() {
        return this.websiteId;
    }

    public final String getChatwootBaseUrl() {
        return this.baseUrl;
    }

    public final String getChatwootToken() {
        return this.token;
    }

    public final List<String> chatUrls() {
        return getWidgetUrls();
    }

    public final boolean isEnabled() {
        return isConfigured();
    }

    public final boolean isConfigured() {
        // Lowercasing with Locale.ROOT makes the type match regardless of case and of the default
        // locale, so "Crisp" is treated as crisp.
        String lowerType = this.type.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerType, "toLowerCase(...)");
        // For "crisp" only websiteId matters: the settings count as configured when StringsKt.isBlank returns
        // false for it.
        if (lowerType.equals("crisp")) {
            return !StringsKt.isBlank(this.websiteId);
        }
        if (lowerType.equals("chatwoot")) {
            // For "chatwoot", StringsKt.isBlank must return false for both baseUrl and token. Any other type,
            // including the default "none", is never configured.
            return !(StringsKt.isBlank(this.baseUrl) || StringsKt.isBlank(this.token));
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Support)) {
            return false;
        }
        Support other = (Support) obj;
        return Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.websiteId, other.websiteId) && Intrinsics.areEqual(this.baseUrl, other.baseUrl) && Intrinsics.areEqual(this.token, other.token) && Intrinsics.areEqual(this.backupUrls, other.backupUrls);
    }

    @Override
    public final int hashCode() {
        // backupUrls may be null, so it is checked and adds 0 in that case.
        int result = (((this.type.hashCode() * 31 + this.websiteId.hashCode()) * 31 + this.baseUrl.hashCode()) * 31 + this.token.hashCode()) * 31;
        JsonElement jsonElement = this.backupUrls;
        return result + (jsonElement == null ? 0 : jsonElement.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Support(type=");
        sb.append(this.type);
        sb.append(", websiteId=");
        sb.append(this.websiteId);
        sb.append(", baseUrl=");
        sb.append(this.baseUrl).append(", token=").append(this.token).append(", backupUrls=");
        sb.append(this.backupUrls);
        sb.append(")");
        return sb.toString();
    }

    // Bits set in the mask replace the matching argument with its default value
    public Support(String type, String websiteId, String baseUrl, String token, JsonArray backupUrls, int mask) {
        // Example: mask 14 resets websiteId, baseUrl and token to empty but keeps the given type,
        // and keeps backupUrls because bit 16 is clear.
        if ((mask & 1) != 0) {
            type = "none";
        }
        if ((mask & 2) != 0) {
            websiteId = "";
        }
        if ((mask & 4) != 0) {
            baseUrl = "";
        }
        if ((mask & 8) != 0) {
            token = "";
        }
        Intrinsics.checkNotNullParameter(websiteId, "websiteId");
        Intrinsics.checkNotNullParameter(token, "token");
        // Unlike the first constructor, this one takes backupUrls only as a JsonArray.
        JsonArray backupUrlsOrNull = (mask & 16) != 0 ? null : backupUrls;
        this.type = type;
        this.websiteId = websiteId;
        this.baseUrl = baseUrl;
        this.token = token;
        this.backupUrls = backupUrlsOrNull;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never actually produced. It lets callers write throw
        // rethrow(...) so that their code path visibly ends.
        throw (T) thrown;
    }
}
