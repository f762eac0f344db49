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

import D.i_2;

import J.U0_2;
import J.Y_2;

import Q2.o_2;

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

public final class ConfigBuilder implements Function1 {
    /**
     * Chooses the branch in j: values 0 to 6 have their own cases, and any other value builds the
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
                U0_2 valueState = (Y_2) second;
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
                    // under j_2.a becomes newRule, so with no match the list is copied unchanged,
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
                Q2.B_2 ruleSetBuilder = (Q2.B_2) value;
                Intrinsics.checkNotNullParameter(ruleSetBuilder, "$this$addJsonObject");
                I1.E_2.O(ruleSetBuilder, "type", "local");
                I1.E_2.O(ruleSetBuilder, "tag", tag);
                I1.E_2.O(ruleSetBuilder, "format", "binary");
                // Each rule set is a local binary file named after its tag; for example,
                // ruleSetPath "/data/rules" and tag "geoip-cn" give "/data/rules/geoip-cn.srs".
                I1.E_2.O(ruleSetBuilder, "path", routingConfig.ruleSetPath + '/' + tag + ".srs");
                return unit;
            case 5:
                ArrayList outboundTags = (ArrayList) first;
                String defaultTag = (String) second;
                Q2.B_2 selectorBuilder = (Q2.B_2) value;
                Intrinsics.checkNotNullParameter(selectorBuilder, "$this$addJsonObject");
                I1.E_2.O(selectorBuilder, "type", "selector");
                I1.E_2.O(selectorBuilder, "tag", "norvidex-proxy");
                // The selector always lists the auto outbound tag together with the captured
                // outbound tags, each wrapped as a JSON string element, and starts on defaultTag.
                List allTags = CollectionsKt.plus(CollectionsKt.listOf("norvidex-auto"), outboundTags);
                ArrayList tagElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(allTags, 10));
                Iterator tagIterator = allTags.iterator();
                while (tagIterator.hasNext()) {
                    tagElements.add(o_2.c((String) tagIterator.next()));
                }
                i_2.u(tagElements, selectorBuilder, "outbounds");
                I1.E_2.O(selectorBuilder, "default", defaultTag);
                I1.E_2.P(selectorBuilder, "interrupt_exist_connections", Boolean.TRUE);
                return unit;
            case 6:
                ServiceConfig serviceConfig = (ServiceConfig) first;
                RoutingConfig config = (RoutingConfig) second;
                Q2.B_2 routeBuilder = (Q2.B_2) value;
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
                    Q2.B_2 rejectRule = new Q2.B_2();
                    I1.E_2.O(rejectRule, "type", "logical");
                    I1.E_2.O(rejectRule, "mode", "and");
                    I1.E_2.R(rejectRule, "rules", new JsonArrayBlock(10));
                    I1.E_2.O(rejectRule, "action", "reject");
                    ruleElements.add(rejectRule.a());
                }
                // Rules are appended in a fixed order that becomes the order of the emitted rules
                // array. That order is: optional reject, sniff, DNS hijack, private and listed
                // CIDR addresses to direct, direct domains, keywords, the two clash_mode rules,
                // custom rules, then profile or geo rules. Any reordering here changes the
                // generated array.
                Q2.B_2 sniffRule = new Q2.B_2();
                I1.E_2.O(sniffRule, "action", "sniff");
                ruleElements.add(sniffRule.a());
                Q2.B_2 dnsRule = new Q2.B_2();
                I1.E_2.O(dnsRule, "protocol", "dns");
                I1.E_2.O(dnsRule, "action", "hijack-dns");
                ruleElements.add(dnsRule.a());
                Q2.B_2 privateRule = new Q2.B_2();
                I1.E_2.P(privateRule, "ip_is_private", Boolean.TRUE);
                String directTag = "norvidex-direct";
                I1.E_2.O(privateRule, "outbound", "norvidex-direct");
                ruleElements.add(privateRule.a());
                Q2.B_2 cidrRule = new Q2.B_2();
                Iterable cidrs = RoutingRules.directIpCidrs;
                ArrayList cidrElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(cidrs, 10));
                Iterator cidrIterator = cidrs.iterator();
                while (cidrIterator.hasNext()) {
                    cidrElements.add(o_2.c((String) cidrIterator.next()));
                }
                i_2.u(cidrElements, cidrRule, "ip_cidr");
                I1.E_2.O(cidrRule, "outbound", "norvidex-direct");
                ruleElements.add(cidrRule.a());
                // An empty directDomains collection emits no domain rule at all, rather than one
                // with an empty list.
                if (!directDomains.isEmpty()) {
                    Q2.B_2 domainRule = new Q2.B_2();
                    Iterable domains = CollectionsKt.distinct(directDomains);
                    ArrayList domainElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(domains, 10));
                    Iterator domainIterator = domains.iterator();
                    while (domainIterator.hasNext()) {
                        domainElements.add(o_2.c((String) domainIterator.next()));
                    }
                    i_2.u(domainElements, domainRule, "domain");
                    I1.E_2.O(domainRule, "outbound", "norvidex-direct");
                    ruleElements.add(domainRule.a());
                }
                Q2.B_2 keywordRule = new Q2.B_2();
                Iterable keywords = RoutingRules.directKeywords;
                ArrayList keywordElements = new ArrayList(CollectionsKt.collectionSizeOrDefault(keywords, 10));
                Iterator keywordIterator = keywords.iterator();
                while (keywordIterator.hasNext()) {
                    keywordElements.add(o_2.c((String) keywordIterator.next()));
                }
                i_2.u(keywordElements, keywordRule, "domain_keyword");
                I1.E_2.O(keywordRule, "outbound", "norvidex-direct");
                ruleElements.add(keywordRule.a());
                Q2.B_2 directModeRule = new Q2.B_2();
                I1.E_2.O(directModeRule, "clash_mode", "direct");
                I1.E_2.O(directModeRule, "outbound", "norvidex-direct");
                ruleElements.add(directModeRule.a());
                Q2.B_2 globalModeRule = new Q2.B_2();
                I1.E_2.O(globalModeRule, "clash_mode", "global");
                I1.E_2.O(globalModeRule, "outbound", "norvidex-proxy-domain");
                ruleElements.add(globalModeRule.a());
                for (RuleEntry ruleEntry : config.customRules) {
                    // An IP-CIDR custom rule triggers addRuleSets before its own rule is built;
                    // other types don't.
                    if (Intrinsics.areEqual(ruleEntry.type, "IP-CIDR")) {
                        RoutingRules.addRuleSets(holder, ruleSetsPending);
                    }
                    Q2.B_2 customRule = new Q2.B_2();
                    RoutingRules.putMatchers(customRule, CollectionsKt.listOf(ruleEntry));
                    String action = ruleEntry.action;
                    // block maps to a reject action, direct maps to the direct outbound, and any
                    // other action value goes to the proxy-domain outbound.
                    if (Intrinsics.areEqual(action, "block")) {
                        I1.E_2.O(customRule, "action", "reject");
                    } else if (Intrinsics.areEqual(action, "direct")) {
                        I1.E_2.O(customRule, "outbound", "norvidex-direct");
                    } else {
                        I1.E_2.O(customRule, "outbound", "norvidex-proxy-domain");
                    }
                    ruleElements.add(customRule.a());
                }
                // With no profile rules, addRuleSets is called and a fallback rule sends
                // geosite-cn and geoip-cn rule-set matches to the direct outbound.
                if (profile.rules.isEmpty()) {
                    RoutingRules.addRuleSets(holder, ruleSetsPending);
                    Q2.B_2 geoRule = new Q2.B_2();
                    Q2.f_2 geoSets = new Q2.f_2();
                    I1.E_2.i(geoSets, "geosite-cn");
                    I1.E_2.i(geoSets, "geoip-cn");
                    geoRule.b(new Q2.e_2(geoSets.a), "rule_set");
                    I1.E_2.O(geoRule, "outbound", "norvidex-direct");
                    ruleElements.add(geoRule.a());
                } else {
                    for (Object item : profile.rules) {
                        RoutingRule routingRule = (RoutingRule) item;
                        if (routingRule.needsRuleSets) {
                            RoutingRules.addRuleSets(holder, ruleSetsPending);
                        }
                        Q2.B_2 profileRule = new Q2.B_2();
                        // The match keys and values of a profile rule are copied into the JSON
                        // object as they stand, without any checking.
                        for (Map.Entry matchEntry : (Set<Map.Entry>) routingRule.match.e.entrySet()) {
                            String key = (String) matchEntry.getKey();
                            profileRule.b((Q2.n_2) matchEntry.getValue(), key);
                        }
                        // The target maps by enum ordinal: 0 is direct, 1 is proxy-domain, 2 is
                        // reject, and anything else throws A0.e_2. Reordering or extending
                        // RouteTarget therefore changes this output.
                        int ordinal = routingRule.target.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                I1.E_2.O(profileRule, "action", "reject");
                            } else {
                                I1.E_2.O(profileRule, "outbound", "norvidex-proxy-domain");
                            }
                        } else {
                            I1.E_2.O(profileRule, "outbound", "norvidex-direct");
                        }
                        ruleElements.add(profileRule.a());
                    }
                }
                routeBuilder.b(new Q2.e_2(ruleElements), "rules");
                I1.E_2.R(routeBuilder, "rule_set", new RoutingConfigBlock(config, 2));
                // Traffic that no rule matches goes direct only when the profile default is
                // RouteTarget.DIRECT; any other default ends at the proxy-domain outbound.
                I1.E_2.O(routeBuilder, "final", profile.defaultTarget != RouteTarget.DIRECT ? "norvidex-proxy-domain" : directTag);
                I1.E_2.P(routeBuilder, "auto_detect_interface", Boolean.TRUE);
                Q2.B_2 resolver = new Q2.B_2();
                I1.E_2.O(resolver, "server", serviceConfig.getType());
                routeBuilder.b(resolver.a(), "default_domain_resolver");
                return unit;
            default:
                LinkedHashMap servers = (LinkedHashMap) first;
                String server = (String) second;
                Q2.f_2 serverList = (Q2.f_2) value;
                Intrinsics.checkNotNullParameter(serverList, "$this$putJsonArray");
                // The first list entry is always a UDP server tagged dns at the captured address.
                // The others follow in the LinkedHashMap's insertion order, one per entry, each
                // built from the value and then the key, with dns as the last argument.
                Q2.B_2 dnsServer = new Q2.B_2();
                I1.E_2.O(dnsServer, "type", "udp");
                I1.E_2.O(dnsServer, "tag", "dns");
                I1.E_2.O(dnsServer, "server", server);
                serverList.a(dnsServer.a());
                for (Map.Entry serverEntry : (Set<Map.Entry>) servers.entrySet()) {
                    serverList.a(RoutingRules.dnsServer((String) serverEntry.getValue(), (String) serverEntry.getKey(), null, "dns"));
                }
                return unit;
        }
    }
}
