/*
 * The subscription's DNS settings: servers holds the match keys and values of the names that are
 * looked up through the direct DNS server.
 */
package app.subscription;

import java.util.Map;

public final class SubscriptionConfig {
    public final Map servers;

    public SubscriptionConfig(Map<String, Q2.n_2> servers) {
        this.servers = servers;
    }
}
