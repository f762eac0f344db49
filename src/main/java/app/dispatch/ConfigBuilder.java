/*
 * Provides one-argument callbacks, chosen by kind, that either transform state objects or fill in
 * JSON builders for the proxy engine configuration. j casts the captured first and second values
 * and its argument to the types the chosen branch expects. State branches return a modified copy,
 * while builder branches mutate the builder passed in and return the shared unit value. Kind 6
 * assembles the whole routing section, the default kind builds the DNS server list, and kinds 4
 * and 5 write single rule-set and selector entries. Kind 2 reacts to a permission-request outcome
 * by starting the VPN or reporting that consent is missing.
 */
package app.dispatch;

import app.account.ConfigNode;
import app.account.ConfigState;
import app.account.RuleEntry;

import app.control.RoutingConfig;
import app.control.RoutingRules;
import app.control.VpnManager;
import app.control.RoutingConfigBlock;
import app.control.ServiceConfig;

import app.subscription.RouteTarget;
import app.subscription.RoutingProfile;
import app.subscription.RoutingRule;

import app.builder.JsonArrayBlock;
import app.holder.RuleListHolder;
import app.i18n.Translator;
import app.input.InputPatterns;

import android.content.Context;
import android.net.VpnService;

import app.ui.UiController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.text.Regex;
import androidx.activity.result.ActivityResult;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObjectBuilder;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ConfigBuilder implements Function1 {
    /**
     * Chooses the branch in invoke: values 0 to 6 have their own cases, and any other value builds the
     * DNS server list.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfigBuilder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                HandlerContext handlerOwner = (HandlerContext) first;
                EventRunnable eventRunnable = (EventRunnable) second;
                Throwable cause = (Throwable) value;
                // The cause value is ignored. Whatever it is, the captured EventRunnable is passed
                // to removeCallbacks on handler, so a run still pending there is cancelled.
                handlerOwner.handler.removeCallbacks(eventRunnable);
                return unit;
            case 1:
                String text = (String) first;
                State valueState = (MutableState) second;
                ConfigNode node = (ConfigNode) value;
                Regex pattern = InputPatterns.pattern;
                // When the toggle is false, the stored text is forced to an empty string instead
                // of text, so switching it off also clears the value; the same Boolean is written
                // alongside it.
                return ConfigNode.copy(node, false, false, null, null, (Boolean) valueState.getValue(), !((Boolean) valueState.getValue()).booleanValue() ? "" : text, null, false, null, null, null, 8143);
            case 2:
                Context context = (Context) first;
                UiController uiController = (UiController) second;
                ActivityResult result = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(result, "r");
                // Consent is re-checked only when result.getResultCode() differs from -1. A
                // non-null intent from VpnService.prepare means VPN permission is still missing, so
                // a translated notice is shown and startVpn is skipped. Otherwise, including a null
                // prepare result, the VPN is started.
                if (result.getResultCode() != -1) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    if (VpnService.prepare(context) != null) {
                        uiController.show(Translator.translate("未授予 VPN 权限"));
                        return unit;
                    }
                }
                VpnManager.startVpn(context);
                return unit;
            case 3:
                RuleEntry oldRule = (RuleEntry) first;
                RuleEntry newRule = (RuleEntry) second;
                ConfigState configState = (ConfigState) value;
                Intrinsics.checkNotNullParameter(configState, "s");
                Iterable currentRules = configState.rules;
                List updatedRules;
                // A null oldRule means an add: newRule is combined with the existing rules instead
                // of replacing one of them.
                if (oldRule == null) {
                    updatedRules = CollectionsKt.plus(CollectionsKt.listOf(newRule), currentRules);
                } else {
                    updatedRules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentRules, 10));
                    // Replacement keeps order and size. Every rule whose id equals oldRule.id
                    // under Intrinsics.areEqual becomes newRule, so with no match the list is copied unchanged,
                    // and with duplicate ids all of them are replaced.
                    for (RuleEntry ruleItem : (Iterable<RuleEntry>) currentRules) {
                        if (Intrinsics.areEqual(ruleItem.id, oldRule.id)) {
                            ruleItem = newRule;
                        }
                        updatedRules.add(ruleItem);
                    }
                }
                return ConfigState.copy(configState, null, null, updatedRules, false, null, false, 0, 3967);
            case 4:
                String tag = (String) first;
                RoutingConfig routingConfig = (RoutingConfig) second;
                JsonObjectBuilder ruleSetBuilder = (JsonObjectBuilder) value;
                Intrinsics.checkNotNullParameter(ruleSetBuilder, "$this$addJsonObject");
                JsonElementBuildersKt.put(ruleSetBuilder, "type", "local");
                JsonElementBuildersKt.put(ruleSetBuilder, "tag", tag);
                JsonElementBuildersKt.put(ruleSetBuilder, "format", "binary");
                // Each rule set is a local binary file named after its tag; for example,
                // ruleSetPath "/data/rules" and tag "geoip-cn" give "/data/rules/geoip-cn.srs".
                JsonElementBuildersKt.put(ruleSetBuilder, "path", routingConfig.ruleSetPath + '/' + tag + ".srs");
                return unit;
            case 5:
                ArrayList outboundTags = (ArrayList) first;
                String defaultTag = (String) second;
                JsonObjectBuilder selectorBuilder = (JsonObjectBuilder) value;
                Intrinsics.checkNotNullParameter(selectorBuilder, "$this$addJsonObject");
                JsonElementBuildersKt.put(selectorBuilder, "type", "selector");
                JsonElementBuildersKt.put(selectorBuilder, "tag", "norvidex-proxy");
                // The selector always lists the auto outbound tag together with the captured
                // outbound tags, each wrapped as a JSON string element, and starts on defaultTag.
                List allTags = CollectionsKt.plus(CollectionsKt.listOf("norvidex-auto"), outboundTags);
                ArrayList tagElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(allTags, 10));
                Iterator tagIterator = allTags.iterator();
                while (tagIterator.hasNext()) {
                    tagElements.add(JsonElementKt.JsonPrimitive((String) tagIterator.next()));
                }
                selectorBuilder.put("outbounds", new JsonArray(tagElements));
                JsonElementBuildersKt.put(selectorBuilder, "default", defaultTag);
                JsonElementBuildersKt.put(selectorBuilder, "interrupt_exist_connections", Boolean.TRUE);
                return unit;
            case 6:
                ServiceConfig serviceConfig = (ServiceConfig) first;
                RoutingConfig config = (RoutingConfig) second;
                JsonObjectBuilder routeBuilder = (JsonObjectBuilder) value;
                Intrinsics.checkNotNullParameter(routeBuilder, "$this$putJsonObject");
                BooleanRef ruleSetsPending = new BooleanRef();
                // ruleSetsPending starts as the negation of serviceConfig.isEnabled(), and the
                // same q instance is passed to every addRuleSets call, so those calls share one
                // flag across the whole route build.
                ruleSetsPending.element = !serviceConfig.isEnabled();
                RuleListHolder holder = new RuleListHolder(2, false);
                Integer rejectValue = config.rejectValue;
                Collection directDomains = config.directDomains;
                RoutingProfile profile = config.routing;
                ArrayList ruleElements = holder.items;
                // Only the presence of rejectValue matters here: its number is not written, and
                // the logical and-rule gets its sub-rules from JsonArrayBlock(10).
                if (rejectValue != null) {
                    JsonObjectBuilder rejectRule = new JsonObjectBuilder();
                    JsonElementBuildersKt.put(rejectRule, "type", "logical");
                    JsonElementBuildersKt.put(rejectRule, "mode", "and");
                    JsonElementBuildersKt.putJsonArray(rejectRule, "rules", new JsonArrayBlock(10));
                    JsonElementBuildersKt.put(rejectRule, "action", "reject");
                    ruleElements.add(rejectRule.build());
                }
                // Rules are appended in a fixed order that becomes the order of the emitted rules
                // array. That order is: optional reject, sniff, DNS hijack, private and listed
                // CIDR addresses to direct, direct domains, keywords, the two clash_mode rules,
                // custom rules, then profile or geo rules. Any reordering here changes the
                // generated array.
                JsonObjectBuilder sniffRule = new JsonObjectBuilder();
                JsonElementBuildersKt.put(sniffRule, "action", "sniff");
                ruleElements.add(sniffRule.build());
                JsonObjectBuilder dnsRule = new JsonObjectBuilder();
                JsonElementBuildersKt.put(dnsRule, "protocol", "dns");
                JsonElementBuildersKt.put(dnsRule, "action", "hijack-dns");
                ruleElements.add(dnsRule.build());
                JsonObjectBuilder privateRule = new JsonObjectBuilder();
                JsonElementBuildersKt.put(privateRule, "ip_is_private", Boolean.TRUE);
                String directTag = "norvidex-direct";
                JsonElementBuildersKt.put(privateRule, "outbound", "norvidex-direct");
                ruleElements.add(privateRule.build());
                JsonObjectBuilder cidrRule = new JsonObjectBuilder();
                Iterable cidrs = RoutingRules.directIpCidrs;
                ArrayList cidrElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(cidrs, 10));
                Iterator cidrIterator = cidrs.iterator();
                while (cidrIterator.hasNext()) {
                    cidrElements.add(JsonElementKt.JsonPrimitive((String) cidrIterator.next()));
                }
                cidrRule.put("ip_cidr", new JsonArray(cidrElements));
                JsonElementBuildersKt.put(cidrRule, "outbound", "norvidex-direct");
                ruleElements.add(cidrRule.build());
                // An empty directDomains collection emits no domain rule at all, rather than one
                // with an empty list.
                if (!directDomains.isEmpty()) {
                    JsonObjectBuilder domainRule = new JsonObjectBuilder();
                    Iterable domains = CollectionsKt.distinct(directDomains);
                    ArrayList domainElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(domains, 10));
                    Iterator domainIterator = domains.iterator();
                    while (domainIterator.hasNext()) {
                        domainElements.add(JsonElementKt.JsonPrimitive((String) domainIterator.next()));
                    }
                    domainRule.put("domain", new JsonArray(domainElements));
                    JsonElementBuildersKt.put(domainRule, "outbound", "norvidex-direct");
                    ruleElements.add(domainRule.build());
                }
                JsonObjectBuilder keywordRule = new JsonObjectBuilder();
                Iterable keywords = RoutingRules.directKeywords;
                ArrayList keywordElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(keywords, 10));
                Iterator keywordIterator = keywords.iterator();
                while (keywordIterator.hasNext()) {
                    keywordElements.add(JsonElementKt.JsonPrimitive((String) keywordIterator.next()));
                }
                keywordRule.put("domain_keyword", new JsonArray(keywordElements));
                JsonElementBuildersKt.put(keywordRule, "outbound", "norvidex-direct");
                ruleElements.add(keywordRule.build());
                JsonObjectBuilder directModeRule = new JsonObjectBuilder();
                JsonElementBuildersKt.put(directModeRule, "clash_mode", "direct");
                JsonElementBuildersKt.put(directModeRule, "outbound", "norvidex-direct");
                ruleElements.add(directModeRule.build());
                JsonObjectBuilder globalModeRule = new JsonObjectBuilder();
                JsonElementBuildersKt.put(globalModeRule, "clash_mode", "global");
                JsonElementBuildersKt.put(globalModeRule, "outbound", "norvidex-proxy-domain");
                ruleElements.add(globalModeRule.build());
                for (RuleEntry ruleEntry : config.customRules) {
                    // An IP-CIDR custom rule triggers addRuleSets before its own rule is built;
                    // other types don't.
                    if (Intrinsics.areEqual(ruleEntry.type, "IP-CIDR")) {
                        RoutingRules.addRuleSets(holder, ruleSetsPending);
                    }
                    JsonObjectBuilder customRule = new JsonObjectBuilder();
                    RoutingRules.putMatchers(customRule, CollectionsKt.listOf(ruleEntry));
                    String action = ruleEntry.action;
                    // block maps to a reject action, direct maps to the direct outbound, and any
                    // other action value goes to the proxy-domain outbound.
                    if (Intrinsics.areEqual(action, "block")) {
                        JsonElementBuildersKt.put(customRule, "action", "reject");
                    } else if (Intrinsics.areEqual(action, "direct")) {
                        JsonElementBuildersKt.put(customRule, "outbound", "norvidex-direct");
                    } else {
                        JsonElementBuildersKt.put(customRule, "outbound", "norvidex-proxy-domain");
                    }
                    ruleElements.add(customRule.build());
                }
                // With no profile rules, addRuleSets is called and a fallback rule sends
                // geosite-cn and geoip-cn rule-set matches to the direct outbound.
                if (profile.rules.isEmpty()) {
                    RoutingRules.addRuleSets(holder, ruleSetsPending);
                    JsonObjectBuilder geoRule = new JsonObjectBuilder();
                    JsonArrayBuilder geoSets = new JsonArrayBuilder();
                    JsonElementBuildersKt.add(geoSets, "geosite-cn");
                    JsonElementBuildersKt.add(geoSets, "geoip-cn");
                    geoRule.put("rule_set", geoSets.build());
                    JsonElementBuildersKt.put(geoRule, "outbound", "norvidex-direct");
                    ruleElements.add(geoRule.build());
                } else {
                    for (Object item : profile.rules) {
                        RoutingRule routingRule = (RoutingRule) item;
                        if (routingRule.needsRuleSets) {
                            RoutingRules.addRuleSets(holder, ruleSetsPending);
                        }
                        JsonObjectBuilder profileRule = new JsonObjectBuilder();
                        // The match keys and values of a profile rule are copied into the JSON
                        // object as they stand, without any checking.
                        for (Map.Entry matchEntry : routingRule.match.entrySet()) {
                            String key = (String) matchEntry.getKey();
                            profileRule.put(key, (JsonElement) matchEntry.getValue());
                        }
                        // The target maps by enum ordinal: 0 is direct, 1 is proxy-domain, 2 is
                        // reject, and anything else throws NoWhenBranchMatchedException. Reordering or extending
                        // RouteTarget therefore changes this output.
                        int ordinal = routingRule.target.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                JsonElementBuildersKt.put(profileRule, "action", "reject");
                            } else {
                                JsonElementBuildersKt.put(profileRule, "outbound", "norvidex-proxy-domain");
                            }
                        } else {
                            JsonElementBuildersKt.put(profileRule, "outbound", "norvidex-direct");
                        }
                        ruleElements.add(profileRule.build());
                    }
                }
                routeBuilder.put("rules", new JsonArray(ruleElements));
                JsonElementBuildersKt.putJsonArray(routeBuilder, "rule_set", new RoutingConfigBlock(config, 2));
                // Traffic that no rule matches goes direct only when the profile default is
                // RouteTarget.DIRECT; any other default ends at the proxy-domain outbound.
                JsonElementBuildersKt.put(routeBuilder, "final", profile.defaultTarget != RouteTarget.DIRECT ? "norvidex-proxy-domain" : directTag);
                JsonElementBuildersKt.put(routeBuilder, "auto_detect_interface", Boolean.TRUE);
                JsonObjectBuilder resolver = new JsonObjectBuilder();
                JsonElementBuildersKt.put(resolver, "server", serviceConfig.getType());
                routeBuilder.put("default_domain_resolver", resolver.build());
                return unit;
            default:
                LinkedHashMap servers = (LinkedHashMap) first;
                String server = (String) second;
                JsonArrayBuilder serverList = (JsonArrayBuilder) value;
                Intrinsics.checkNotNullParameter(serverList, "$this$putJsonArray");
                // The first list entry is always a UDP server tagged dns at the captured address.
                // The others follow in the LinkedHashMap's insertion order, one per entry, each
                // built from the value and then the key, with dns as the last argument.
                JsonObjectBuilder dnsServer = new JsonObjectBuilder();
                JsonElementBuildersKt.put(dnsServer, "type", "udp");
                JsonElementBuildersKt.put(dnsServer, "tag", "dns");
                JsonElementBuildersKt.put(dnsServer, "server", server);
                serverList.add(dnsServer.build());
                for (Map.Entry serverEntry : (Set<Map.Entry>) servers.entrySet()) {
                    serverList.add(RoutingRules.dnsServer((String) serverEntry.getValue(), (String) serverEntry.getKey(), null, "dns"));
                }
                return unit;
        }
    }
}
