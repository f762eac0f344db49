/*
 * Fills one part of a JSON configuration from a RoutingConfig, with kind choosing the part:
 * inbounds (0), clash_api and cache_file (1), two geo entries (2), the tun inbound (3), tun
 * addresses (4) and route rules (any other value). Instances nest: kind 0 adds a kind 3 object,
 * which fills its address array with kind 4. Every branch returns Unit.INSTANCE, so callers use only
 * the side effect on the builder passed in.
 */
package app.control;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.dispatch.ConfigBuilder;
import app.subscription.RoutingRule;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class RoutingConfigBlock implements Function1 {

    public final int kind;
    public final RoutingConfig config;

    public RoutingConfigBlock(RoutingConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object invoke(Object builder) {
        Unit unit = Unit.INSTANCE;
        RoutingConfig config = this.config;
        switch (this.kind) {
            case 0:
                JsonArrayBuilder putJsonArray = (JsonArrayBuilder) builder;
                Intrinsics.checkNotNullParameter(putJsonArray, "$this$putJsonArray");
                // The tun inbound always comes first; lan-in is added after it only when lanPort
                // is non-null, listening on all IPv4 addresses at that port.
                JsonElementBuildersKt.addJsonObject(putJsonArray, new RoutingConfigBlock(config, 3));
                Number num = config.lanPort;
                if (num != null) {
                    int port = num.intValue();
                    JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
                    JsonElementBuildersKt.put(jsonObjectBuilder, "type", "mixed");
                    JsonElementBuildersKt.put(jsonObjectBuilder, "tag", "lan-in");
                    JsonElementBuildersKt.put(jsonObjectBuilder, "listen", "0.0.0.0");
                    JsonElementBuildersKt.put(jsonObjectBuilder, "listen_port", port);
                    putJsonArray.add(jsonObjectBuilder.build());
                }
                return unit;
            case 1:
                JsonObjectBuilder putJsonObject = (JsonObjectBuilder) builder;
                Intrinsics.checkNotNullParameter(putJsonObject, "$this$putJsonObject");
                JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
                // clash_api gets default_mode "rule"; cache_file is enabled at
                // cacheFilePath with store_fakeip set to true.
                JsonElementBuildersKt.put(jsonObjectBuilder2, "default_mode", "rule");
                putJsonObject.put("clash_api", jsonObjectBuilder2.build());
                JsonObjectBuilder jsonObjectBuilder3 = new JsonObjectBuilder();
                JsonElementBuildersKt.put(jsonObjectBuilder3, "enabled", Boolean.TRUE);
                JsonElementBuildersKt.put(jsonObjectBuilder3, "path", config.cacheFilePath);
                JsonElementBuildersKt.put(jsonObjectBuilder3, "store_fakeip", Boolean.TRUE);
                putJsonObject.put("cache_file", jsonObjectBuilder3.build());
                return unit;
            case 2:
                JsonArrayBuilder putJsonArray2 = (JsonArrayBuilder) builder;
                Intrinsics.checkNotNullParameter(putJsonArray2, "$this$putJsonArray");
                // Adds one entry per name, each built by a ConfigBuilder of kind 4 for that name
                // and the same config.
                for (String tag : (List<String>) ArraysKt.asList(new String[]{"geosite-cn", "geoip-cn"})) {
                    JsonElementBuildersKt.addJsonObject(putJsonArray2, new ConfigBuilder(4, tag, config));
                }
                return unit;
            case 3:
                JsonObjectBuilder jsonObjectBuilder4 = (JsonObjectBuilder) builder;
                Intrinsics.checkNotNullParameter(jsonObjectBuilder4, "$this$addJsonObject");
                JsonElementBuildersKt.put(jsonObjectBuilder4, "type", "tun");
                JsonElementBuildersKt.put(jsonObjectBuilder4, "tag", "tun-in");
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder4, "address", new RoutingConfigBlock(config, 4));
                // mtu, auto_route, strict_route and stack are fixed values that do not depend on
                // the config.
                JsonElementBuildersKt.put(jsonObjectBuilder4, "mtu", 9000);
                JsonElementBuildersKt.put(jsonObjectBuilder4, "auto_route", Boolean.TRUE);
                JsonElementBuildersKt.put(jsonObjectBuilder4, "strict_route", Boolean.TRUE);
                // route_exclude_address holds CertificateHolder.excludedAddresses followed by
                // extraExcludedAddresses, each string converted with JsonPrimitive.
                List excluded = CollectionsKt.plus(CertificateHolder.excludedAddresses, CertificateHolder.extraExcludedAddresses);
                ArrayList excludedElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(excluded, 10));
                for (Object address : excluded) {
                    excludedElements.add(JsonElementKt.JsonPrimitive((String) address));
                }
                jsonObjectBuilder4.put("route_exclude_address", new JsonArray(excludedElements));
                JsonElementBuildersKt.put(jsonObjectBuilder4, "stack", "gvisor");
                List appIncludePackages = config.includePackages;
                List excludePackages = config.excludePackages;
                // An include list takes precedence over an exclude list
                if (!appIncludePackages.isEmpty()) {
                    ArrayList includeElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(appIncludePackages, 10));
                    Iterator it = appIncludePackages.iterator();
                    while (it.hasNext()) {
                        includeElements.add(JsonElementKt.JsonPrimitive((String) it.next()));
                    }
                    jsonObjectBuilder4.put("include_package", new JsonArray(includeElements));
                } else if (!excludePackages.isEmpty()) {
                    ArrayList excludeElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(excludePackages, 10));
                    Iterator it2 = excludePackages.iterator();
                    while (it2.hasNext()) {
                        excludeElements.add(JsonElementKt.JsonPrimitive((String) it2.next()));
                    }
                    jsonObjectBuilder4.put("exclude_package", new JsonArray(excludeElements));
                }
                return unit;
            case 4:
                JsonArrayBuilder putJsonArray3 = (JsonArrayBuilder) builder;
                Intrinsics.checkNotNullParameter(putJsonArray3, "$this$putJsonArray");
                // The IPv4 /30 is always present; the IPv6 /126 is added only when ipv6Enabled is
                // set.
                JsonElementBuildersKt.add(putJsonArray3, "172.19.0.1/30");
                if (config.ipv6Enabled) {
                    JsonElementBuildersKt.add(putJsonArray3, "fdfe:dcba:9876::1/126");
                }
                return unit;
            default:
                // Each rule of the routing profile becomes one object, in list order.
                JsonArrayBuilder putJsonArray4 = (JsonArrayBuilder) builder;
                Intrinsics.checkNotNullParameter(putJsonArray4, "$this$putJsonArray");
                Iterator it3 = config.routing.rules.iterator();
                while (it3.hasNext()) {
                    RoutingRule rule = (RoutingRule) it3.next();
                    JsonObjectBuilder jsonObjectBuilder5 = new JsonObjectBuilder();
                    jsonObjectBuilder5.put("matcher", rule.match);
                    // Locale.ROOT keeps the lower-casing independent of the device language; for
                    // example, a constant named BLOCK is written as "block".
                    String lowerCase = rule.target.name().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    JsonElementBuildersKt.put(jsonObjectBuilder5, "target", lowerCase);
                    // resolve is written only when true, so its absence means false.
                    if (rule.needsRuleSets) {
                        JsonElementBuildersKt.put(jsonObjectBuilder5, "resolve", Boolean.TRUE);
                    }
                    putJsonArray4.add(jsonObjectBuilder5.build());
                }
                return unit;
        }
    }
}
