/*
 * One routing-profile rule: its sing-box match keys and values as they stand, its target, and whether
 * it matches on IP addresses, so that the destination has to be resolved before it (written as
 * "resolve" in the profile).
 */
package app.subscription;

public final class RoutingRule {
    public final Q2.A_2 match;
    public final RouteTarget target;
    public final boolean needsRuleSets;

    public RoutingRule(Q2.A_2 match, RouteTarget target, boolean needsRuleSets) {
        this.match = match;
        this.target = target;
        this.needsRuleSets = needsRuleSets;
    }
}
