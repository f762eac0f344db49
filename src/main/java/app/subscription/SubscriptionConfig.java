/*
 * The subscription's DNS settings: servers holds the match keys and values of the names that are
 * looked up through the direct DNS server.
 */
package app.subscription;

import java.util.Map;
import kotlinx.serialization.json.JsonElement;

public final class SubscriptionConfig {
    public final Map servers;

    public SubscriptionConfig(Map<String, JsonElement> servers) {
        this.servers = servers;
    }
}
