/*
 * Fills one part of a JSON configuration from a RoutingConfig, with kind choosing the part:
 * inbounds (0), clash_api and cache_file (1), two geo entries (2), the tun inbound (3), tun
 * addresses (4) and route rules (any other value). Instances nest: kind 0 adds a kind 3 object,
 * which fills its address array with kind 4. Every branch returns c2.z_2.a, so callers use only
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
                Q2.f_2 putJsonArray = (Q2.f_2) builder;
                Intrinsics.checkNotNullParameter(putJsonArray, "$this$putJsonArray");
                // The tun inbound always comes first; lan-in is added after it only when lanPort
                // is non-null, listening on all IPv4 addresses at that port.
                I1.E_2.j(putJsonArray, new RoutingConfigBlock(config, 3));
                Number num = config.lanPort;
                if (num != null) {
                    int port = num.intValue();
                    Q2.B_2 jsonObjectBuilder = new Q2.B_2();
                    I1.E_2.O(jsonObjectBuilder, "type", "mixed");
                    I1.E_2.O(jsonObjectBuilder, "tag", "lan-in");
                    I1.E_2.O(jsonObjectBuilder, "listen", "0.0.0.0");
                    I1.E_2.Q(jsonObjectBuilder, "listen_port", port);
                    putJsonArray.a(jsonObjectBuilder.a());
                }
                return unit;
            case 1:
                Q2.B_2 putJsonObject = (Q2.B_2) builder;
                Intrinsics.checkNotNullParameter(putJsonObject, "$this$putJsonObject");
                Q2.B_2 jsonObjectBuilder2 = new Q2.B_2();
                // clash_api gets default_mode "rule"; cache_file is enabled at
                // cacheFilePath with store_fakeip set to true.
                I1.E_2.O(jsonObjectBuilder2, "default_mode", "rule");
                putJsonObject.b(jsonObjectBuilder2.a(), "clash_api");
                Q2.B_2 jsonObjectBuilder3 = new Q2.B_2();
                I1.E_2.P(jsonObjectBuilder3, "enabled", Boolean.TRUE);
                I1.E_2.O(jsonObjectBuilder3, "path", config.cacheFilePath);
                I1.E_2.P(jsonObjectBuilder3, "store_fakeip", Boolean.TRUE);
                putJsonObject.b(jsonObjectBuilder3.a(), "cache_file");
                return unit;
            case 2:
                Q2.f_2 putJsonArray2 = (Q2.f_2) builder;
                Intrinsics.checkNotNullParameter(putJsonArray2, "$this$putJsonArray");
                // Adds one entry per name, each built by a ConfigBuilder of kind 4 for that name
                // and the same config.
                for (String tag : (List<String>) ArraysKt.asList(new String[]{"geosite-cn", "geoip-cn"})) {
                    I1.E_2.j(putJsonArray2, new ConfigBuilder(4, tag, config));
                }
                return unit;
            case 3:
                Q2.B_2 jsonObjectBuilder4 = (Q2.B_2) builder;
                Intrinsics.checkNotNullParameter(jsonObjectBuilder4, "$this$addJsonObject");
                I1.E_2.O(jsonObjectBuilder4, "type", "tun");
                I1.E_2.O(jsonObjectBuilder4, "tag", "tun-in");
                I1.E_2.R(jsonObjectBuilder4, "address", new RoutingConfigBlock(config, 4));
                // mtu, auto_route, strict_route and stack are fixed values that do not depend on
                // the config.
                I1.E_2.Q(jsonObjectBuilder4, "mtu", 9000);
                I1.E_2.P(jsonObjectBuilder4, "auto_route", Boolean.TRUE);
                I1.E_2.P(jsonObjectBuilder4, "strict_route", Boolean.TRUE);
                // route_exclude_address holds CertificateHolder.excludedAddresses followed by
                // extraExcludedAddresses, each string converted with Q2.o_2.c.
                List excluded = CollectionsKt.plus(CertificateHolder.excludedAddresses, CertificateHolder.extraExcludedAddresses);
                ArrayList excludedElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(excluded, 10));
                for (Object address : excluded) {
                    excludedElements.add(Q2.o_2.c((String) address));
                }
                D.i_2.u(excludedElements, jsonObjectBuilder4, "route_exclude_address");
                I1.E_2.O(jsonObjectBuilder4, "stack", "gvisor");
                List appIncludePackages = config.includePackages;
                List excludePackages = config.excludePackages;
                // An include list takes precedence over an exclude list
                if (!appIncludePackages.isEmpty()) {
                    ArrayList includeElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(appIncludePackages, 10));
                    Iterator it = appIncludePackages.iterator();
                    while (it.hasNext()) {
                        includeElements.add(Q2.o_2.c((String) it.next()));
                    }
                    D.i_2.u(includeElements, jsonObjectBuilder4, "include_package");
                } else if (!excludePackages.isEmpty()) {
                    ArrayList excludeElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(excludePackages, 10));
                    Iterator it2 = excludePackages.iterator();
                    while (it2.hasNext()) {
                        excludeElements.add(Q2.o_2.c((String) it2.next()));
                    }
                    D.i_2.u(excludeElements, jsonObjectBuilder4, "exclude_package");
                }
                return unit;
            case 4:
                Q2.f_2 putJsonArray3 = (Q2.f_2) builder;
                Intrinsics.checkNotNullParameter(putJsonArray3, "$this$putJsonArray");
                // The IPv4 /30 is always present; the IPv6 /126 is added only when ipv6Enabled is
                // set.
                I1.E_2.i(putJsonArray3, "172.19.0.1/30");
                if (config.ipv6Enabled) {
                    I1.E_2.i(putJsonArray3, "fdfe:dcba:9876::1/126");
                }
                return unit;
            default:
                // Each rule of the routing profile becomes one object, in list order.
                Q2.f_2 putJsonArray4 = (Q2.f_2) builder;
                Intrinsics.checkNotNullParameter(putJsonArray4, "$this$putJsonArray");
                Iterator it3 = config.routing.rules.iterator();
                while (it3.hasNext()) {
                    RoutingRule rule = (RoutingRule) it3.next();
                    Q2.B_2 jsonObjectBuilder5 = new Q2.B_2();
                    jsonObjectBuilder5.b(rule.match, "matcher");
                    // Locale.ROOT keeps the lower-casing independent of the device language; for
                    // example, a constant named BLOCK is written as "block".
                    String lowerCase = rule.target.name().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    I1.E_2.O(jsonObjectBuilder5, "target", lowerCase);
                    // resolve is written only when true, so its absence means false.
                    if (rule.needsRuleSets) {
                        I1.E_2.P(jsonObjectBuilder5, "resolve", Boolean.TRUE);
                    }
                    putJsonArray4.a(jsonObjectBuilder5.a());
                }
                return unit;
        }
    }
}
