/*
 * What the last VPN connection of this run saw: the network type, whether the subscription
 * offered IPv6, the s and q address entries, the subscription's DNS entries and when (epoch ms).
 */
package app.control;

import java.util.List;

import app.subscription.SubscriptionInfo;

public final class LastConnection {
    public final String networkType;
    public final boolean subscriptionIpv6;
    public final List sEntries;
    public final String qEntry;
    public final SubscriptionInfo subscriptionInfo;
    public final long timestamp;

    public LastConnection(String networkType, boolean subscriptionIpv6, List sEntries, String qEntry,
                          SubscriptionInfo subscriptionInfo, long timestamp) {
        this.networkType = networkType;
        this.subscriptionIpv6 = subscriptionIpv6;
        this.sEntries = sEntries;
        this.qEntry = qEntry;
        this.subscriptionInfo = subscriptionInfo;
        this.timestamp = timestamp;
    }
}
