/*
 * Turns a rule written as "TYPE,value" (Clash style, e.g. DOMAIN-SUFFIX,example.com or
 * IP-CIDR,10.0.0.0/8) into a sing-box rule object such as {"domain_suffix": ["example.com"]}.
 * Types outside OutboundResolver.ruleTypes, and rules without a value, give null.
 */
package app.rules;

import app.subscription.OutboundResolver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class RuleConverter {
    private RuleConverter() {
    }

    public static JsonObject toRule(List<String> parts) {
        if (parts.size() < 2) {
            return null;
        }
        String type = parts.get(0).trim().toLowerCase(Locale.ROOT).replace('-', '_');
        if (type.equals("ip_cidr6")) {
            type = "ip_cidr";
        }
        String value = parts.get(1).trim();
        if (value.isEmpty() || !OutboundResolver.ruleTypes.contains(type)) {
            return null;
        }
        LinkedHashMap<String, JsonElement> rule = new LinkedHashMap<>();
        rule.put(type, new JsonArray(java.util.Collections.singletonList(JsonElementKt.JsonPrimitive(value))));
        return new JsonObject(rule);
    }
}
