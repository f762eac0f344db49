/*
 * Holds the app's remote configuration as an immutable value: version and update info, links, the
 * subscription domain, support settings, the node refresh interval and TLS fingerprint data. The
 * mask constructor fills each field from its argument only when the matching bit is set and uses a
 * default otherwise, while the no-arg constructor yields all defaults. resolveSupport and
 * getWebsite fall back to static values in ApiConfig when the stored ones don't qualify, so those
 * statics need to be populated before either is called. equals, hashCode and toString cover all
 * thirteen fields.
 */
package app.config2;

import app.config3.ApiConfig;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class AppConfig {
    /**
     * AppConfig's companion, which hands out AppConfigSerializer; resolveSupport and Support split
     * lists through its static splitNonEmpty.
     */
    public static final SeparatedListParser Companion = new SeparatedListParser();

    // The serializer as Kotlin callers name it: AppConfig.serializer().
    public static kotlinx.serialization.KSerializer<AppConfig> serializer() {
        return (kotlinx.serialization.KSerializer) AppConfigSerializer.INSTANCE;
    }
    /**
     * Null when mask bit 2048 is clear; hashCode counts a null here as 0.
     */
    public final Integer nodeUpdateIntervalMin;
    /**
     * Null when mask bit 4096 is clear; hashCode counts a null here as 0.
     */
    public final JsonElement tlsFingerprints;
    public final String inviteDomain;
    public final boolean forceUpdate;
    public final String privacyUrl;
    public final String termsUrl;
    /**
     * Defaults to Support(null, null, null, null, null, 31) when mask bit 1024 is clear;
     * resolveSupport returns it unchanged only when isConfigured() is true.
     */
    public final Support support;
    public final SubscribeDomain subscribe;
    public final int versionCode;
    public final String updateNote;
    public final String updateUrl;
    public final String versionName;
    public final String website;
    /** The page ActionRunner opens for support: the site, which no other field names for it. */
    public final String supportLink;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppConfig)) {
            return false;
        }
        AppConfig that = (AppConfig) other;
        if (!Intrinsics.areEqual(this.versionName, that.versionName)) {
            return false;
        }
        if (this.versionCode != that.versionCode) {
            return false;
        }
        if (this.forceUpdate != that.forceUpdate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updateUrl, that.updateUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updateNote, that.updateNote)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, that.website)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inviteDomain, that.inviteDomain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscribe, that.subscribe)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.privacyUrl, that.privacyUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsUrl, that.termsUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.support, that.support)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nodeUpdateIntervalMin, that.nodeUpdateIntervalMin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tlsFingerprints, that.tlsFingerprints)) {
            return false;
        }
        return true;
    }

    /** resolveSupport under the name the support screens use. */
    public final Support support() {
        return resolveSupport();
    }

    /**
     * The stored support wins if it reports itself configured. Otherwise ApiConfig.supportType picks
     * the branch: "crisp" passes processed supportValue as the second argument, and "chatwoot"
     * derives the remaining fields from supportValue and the '|' character. Any other support type,
     * including null, returns the same default Support the constructors use.
     */
    public final Support resolveSupport() {
        if (this.support.isConfigured()) {
            return this.support;
        }
        String type = ApiConfig.supportType;
        if (Intrinsics.areEqual(type, "crisp")) {
            return new Support("crisp", StringsKt.trim(ApiConfig.supportValue).toString(), null, null, null, 28);
        }
        if (Intrinsics.areEqual(type, "chatwoot")) {
            String value = ApiConfig.supportValue;
            Intrinsics.checkNotNullParameter(value, "value");
            // parts is split out of supportValue by SeparatedListParser; first comes from it at
            // the next line, and rest is computed from the raw value separately.
            ArrayList parts = SeparatedListParser.splitNonEmpty(StringsKt.substringBefore(value, '|', value));
            String first = (String) CollectionsKt.firstOrNull(parts);
            String rest = StringsKt.trim(StringsKt.substringAfter(value, '|', "")).toString();
            // Parts after the first one become a JSON array of primitives
            JsonArray extraValues;
            // A one-element parts list gives null extraValues; with three elements, the two after
            // the first are wrapped.
            if (parts.size() > 1) {
                Iterable tail = CollectionsKt.drop(parts, 1);
                ArrayList elements = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tail, 10));
                for (String part : (Iterable<String>) tail) {
                    elements.add(JsonElementKt.JsonPrimitive(part));
                }
                extraValues = new JsonArray(elements);
            } else {
                extraValues = null;
            }
            // A null first part is passed as an empty string, so the third argument is never null.
            return new Support("chatwoot", null, first == null ? "" : first, rest, extraValues, 2);
        }
        return new Support(null, null, null, null, null, 31);
    }


    // The subscription mirror, as the VPN service reads it.
    public final SubscribeDomain getEndpoint() {
        return this.subscribe;
    }

    public final String getWebsite() {
        // ApiConfig.website replaces the stored website only when StringsKt.isBlank holds for it; otherwise
        // the stored value is returned as is.
        if (StringsKt.isBlank(this.website)) {
            return ApiConfig.website;
        }
        return this.website;
    }



    /**
     * Uses the usual 31-multiplier chain over the same fields and order as equals. versionName,
     * subscribe and support are dereferenced directly, so hashCode requires them non-null, while
     * nodeUpdateIntervalMin and tlsFingerprints may be null.
     */
    @Override
    public final int hashCode() {
        int result = this.versionName.hashCode() * 31;
        int partial = ((((((result + Integer.hashCode(this.versionCode)) * 31 + Boolean.hashCode(this.forceUpdate)) * 31 + this.updateUrl.hashCode()) * 31 + this.updateNote.hashCode()) * 31 + this.website.hashCode()) * 31 + this.inviteDomain.hashCode()) * 31;
        int withSupport = ((((partial + this.subscribe.hashCode()) * 31 + this.privacyUrl.hashCode()) * 31 + this.termsUrl.hashCode()) * 31 + this.support.hashCode()) * 31;
        Integer interval = this.nodeUpdateIntervalMin;
        int withInterval = (withSupport + (interval == null ? 0 : interval.hashCode())) * 31;
        JsonElement fingerprints = this.tlsFingerprints;
        return withInterval + (fingerprints != null ? fingerprints.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AppConfig(versionName=" + this.versionName + ", versionCode=" + this.versionCode + ", forceUpdate=" + this.forceUpdate + ", updateUrl=" + this.updateUrl + ", updateNote=" + this.updateNote + ", website=" + this.website + ", inviteDomain=" + this.inviteDomain + ", subscribe=" + this.subscribe + ", privacyUrl=" + this.privacyUrl + ", termsUrl=" + this.termsUrl + ", support=" + this.support + ", nodeUpdateIntervalMin=" + this.nodeUpdateIntervalMin + ", tlsFingerprints=" + this.tlsFingerprints + ")";
    }

    /**
     * Bits map to arguments in order: 1 versionName, 2 versionCode, 4 forceUpdate, 8 updateUrl, 16
     * updateNote, 32 website, 64 inviteDomain, 128 subscribe, 256 privacyUrl, 512 termsUrl, 1024
     * support, 2048 nodeUpdateIntervalMin, 4096 tlsFingerprints. A clear bit ignores its argument
     * even if non-null. Example: mask 3 keeps versionName and versionCode, leaving website as ""
     * and support as the mask-31 default.
     */
    public AppConfig(int mask, String versionName, int versionCode, boolean forceUpdate, String updateUrl, String updateNote, String website, String inviteDomain, SubscribeDomain subscribeDomain, String privacyUrl, String termsUrl, Support support, Integer nodeUpdateIntervalMin, JsonElement tlsFingerprints) {
        if ((mask & 1) == 0) {
            this.versionName = "";
        } else {
            this.versionName = versionName;
        }
        if ((mask & 2) == 0) {
            this.versionCode = 0;
        } else {
            this.versionCode = versionCode;
        }
        if ((mask & 4) == 0) {
            this.forceUpdate = false;
        } else {
            this.forceUpdate = forceUpdate;
        }
        if ((mask & 8) == 0) {
            this.updateUrl = "";
        } else {
            this.updateUrl = updateUrl;
        }
        if ((mask & 16) == 0) {
            this.updateNote = "";
        } else {
            this.updateNote = updateNote;
        }
        if ((mask & 32) == 0) {
            this.website = "";
        } else {
            this.website = website;
        }
        this.supportLink = this.website;
        if ((mask & 64) == 0) {
            this.inviteDomain = "";
        } else {
            this.inviteDomain = inviteDomain;
        }
        if ((mask & 128) == 0) {
            this.subscribe = new SubscribeDomain();
        } else {
            this.subscribe = subscribeDomain;
        }
        if ((mask & 256) == 0) {
            this.privacyUrl = "";
        } else {
            this.privacyUrl = privacyUrl;
        }
        if ((mask & 512) == 0) {
            this.termsUrl = "";
        } else {
            this.termsUrl = termsUrl;
        }
        if ((mask & 1024) == 0) {
            this.support = new Support(null, null, null, null, null, 31);
        } else {
            this.support = support;
        }
        if ((mask & 2048) == 0) {
            this.nodeUpdateIntervalMin = null;
        } else {
            this.nodeUpdateIntervalMin = nodeUpdateIntervalMin;
        }
        if ((mask & 4096) == 0) {
            this.tlsFingerprints = null;
        } else {
            this.tlsFingerprints = tlsFingerprints;
        }
    }

    /**
     * Gives the same state as the mask constructor called with mask 0.
     */
    public AppConfig() {
        this.versionName = "";
        this.versionCode = 0;
        this.forceUpdate = false;
        this.updateUrl = "";
        this.updateNote = "";
        this.website = "";
        this.supportLink = "";
        this.inviteDomain = "";
        this.subscribe = new SubscribeDomain();
        this.privacyUrl = "";
        this.termsUrl = "";
        this.support = new Support(null, null, null, null, null, 31);
        this.nodeUpdateIntervalMin = null;
        this.tlsFingerprints = null;
    }
}
