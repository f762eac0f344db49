/*
 * A routing profile: its rules in order and the target of traffic no rule matches. With no rules the
 * route falls back to geosite-cn/geoip-cn direct.
 */
package app.subscription;

import java.util.List;

public final class RoutingProfile {
    public final List<RoutingRule> rules;
    public final RouteTarget defaultTarget;

    public RoutingProfile(List<RoutingRule> rules, RouteTarget defaultTarget) {
        this.rules = rules;
        this.defaultTarget = defaultTarget;
    }
}
