/*
 * The fixed parts of the route and DNS sections: addresses and host keywords that always go direct,
 * the custom-rule types (presets), their matches (through RuleConverter), the one-time "resolve"
 * rule that goes before the first rule matching on IP addresses, and DNS server entries.
 */
package app.control;

import app.account.RuleEntry;
import app.holder.RuleListHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class RoutingRules {
    /** The app's own resolvers (NetworkResolver.dnsServers): DNS to them stays direct. */
    public static final List<String> directIpCidrs = cidrs(NetworkResolver.dnsServers);
    /** Connectivity checks and local names, so the system sees the real network. */
    public static final List<String> directKeywords = Arrays.asList("connectivitycheck", "captive", "localhost");
    /** The custom-rule types. */
    public static final List<String> presets = Arrays.asList("DOMAIN", "DOMAIN-SUFFIX", "DOMAIN-KEYWORD", "IP-CIDR");

    private RoutingRules() {
    }

    private static List<String> cidrs(List<String> addresses) {
        List<String> out = new ArrayList<>();
        for (String address : addresses) {
            out.add(address + (address.contains(":") ? "/128" : "/32"));
        }
        return out;
    }

    /** Adds {"action":"resolve"} once per build: flag.e is set once it is in (or not wanted). */
    public static void addRuleSets(RuleListHolder holder, BooleanRef flag) {
        if (flag.element) {
            return;
        }
        flag.element = true;
        JsonObjectBuilder resolve = new JsonObjectBuilder();
        JsonElementBuildersKt.put(resolve, "action", "resolve");
        holder.items.add(resolve.build());
    }

    /** Puts each rule's match (RuleConverter: its type and value, the name) into builder; unknown types add none. */
    public static void putMatchers(JsonObjectBuilder builder, List<RuleEntry> rules) {
        for (RuleEntry rule : rules) {
            JsonObject match = app.rules.RuleConverter.toRule(Arrays.asList(rule.type, rule.name));
            if (match != null) {
                for (Object entry : match.entrySet()) {
                    builder.put((String) ((Map.Entry) entry).getKey(), (JsonElement) ((Map.Entry) entry).getValue());
                }
            }
        }
    }

    /**
     * A DNS server tagged tag at address ("udp" unless it names a scheme: https://, tls://, ...; a
     * port after the last colon of a host or [v6] address), with type given or taken from the address.
     * A host name is looked up through the resolver tag.
     */
    public static JsonElement dnsServer(String tag, String address, String type, String resolver) {
        String host = address;
        int scheme = address.indexOf("://");
        if (scheme >= 0) {
            if (type == null) {
                type = address.substring(0, scheme);
            }
            host = address.substring(scheme + 3);
        }
        String path = null;
        int slash = host.indexOf('/');
        if (slash >= 0) {
            path = host.substring(slash);
            host = host.substring(0, slash);
        }
        Integer port = null;
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(':') == colon || host.startsWith("[") && host.lastIndexOf("]:") > 0) {
            port = kotlin.text.StringsKt.toIntOrNull(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        host = kotlin.text.StringsKt.removeSurrounding(host, "[", "]");
        JsonObjectBuilder server = new JsonObjectBuilder();
        JsonElementBuildersKt.put(server, "type", type == null ? "udp" : type);
        JsonElementBuildersKt.put(server, "tag", tag);
        JsonElementBuildersKt.put(server, "server", host);
        if (port != null) {
            JsonElementBuildersKt.put(server, "server_port", port);
        }
        if (path != null) {
            JsonElementBuildersKt.put(server, "path", path);
        }
        if (resolver != null && !app.panel.HybridDnsResolver.isIpLiteral(host)) {
            JsonElementBuildersKt.put(server, "domain_resolver", resolver);
        }
        return server.build();
    }
}
