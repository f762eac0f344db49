/*
 * What a sing-box route and tun section are built from: the folder of the local rule-set files, an
 * optional QUIC block (rejectValue non-null), domains that go direct, the routing profile, the
 * user's custom rules, the optional LAN proxy port, the cache file, per-app include/exclude lists
 * and IPv6 on the tun.
 */
package app.control;

import app.account.RuleEntry;
import app.subscription.RoutingProfile;

import java.util.Collection;
import java.util.List;

public final class RoutingConfig {
    public final String ruleSetPath;
    public final Integer rejectValue;
    public final Collection<String> directDomains;
    public final RoutingProfile routing;
    public final List<RuleEntry> customRules;
    public final Integer lanPort;
    public final String cacheFilePath;
    public final List<String> includePackages;
    public final List<String> excludePackages;
    public final boolean ipv6Enabled;

    public RoutingConfig(String ruleSetPath, Integer rejectValue, Collection<String> directDomains, RoutingProfile routing,
            List<RuleEntry> customRules, Integer lanPort, String cacheFilePath, List<String> includePackages,
            List<String> excludePackages, boolean ipv6Enabled) {
        this.ruleSetPath = ruleSetPath;
        this.rejectValue = rejectValue;
        this.directDomains = directDomains;
        this.routing = routing;
        this.customRules = customRules;
        this.lanPort = lanPort;
        this.cacheFilePath = cacheFilePath;
        this.includePackages = includePackages;
        this.excludePackages = excludePackages;
        this.ipv6Enabled = ipv6Enabled;
    }
}
