/*
 * One routing-profile rule: its sing-box match keys and values as they stand, its target, and whether
 * it matches on IP addresses, so that the destination has to be resolved before it (written as
 * "resolve" in the profile).
 */
package app.subscription;

import kotlinx.serialization.json.JsonObject;

public final class RoutingRule {
    public final JsonObject match;
    public final RouteTarget target;
    public final boolean needsRuleSets;

    public RoutingRule(JsonObject match, RouteTarget target, boolean needsRuleSets) {
        this.match = match;
        this.target = target;
        this.needsRuleSets = needsRuleSets;
    }
}
