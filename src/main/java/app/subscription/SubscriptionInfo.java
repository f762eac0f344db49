/*
 * The subscription's address entries by group (m, d, b, n, f), as the diagnostics report lists
 * them for the last connection.
 */
package app.subscription;

import java.util.List;

public final class SubscriptionInfo {
    public final List mEntries;
    public final List dEntries;
    public final List bEntries;
    public final List nEntries;
    public final List fEntries;

    public SubscriptionInfo(List mEntries, List dEntries, List bEntries, List nEntries, List fEntries) {
        this.mEntries = mEntries;
        this.dEntries = dEntries;
        this.bEntries = bEntries;
        this.nEntries = nEntries;
        this.fEntries = fEntries;
    }
}
