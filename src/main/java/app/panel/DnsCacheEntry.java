/*
 * A resolution result: the addresses, plus the wall-clock time in milliseconds after which
 * HybridDnsResolver stops using them.
 */
package app.panel;

import java.util.ArrayList;

public final class DnsCacheEntry {

    public DnsCacheEntry(long j, ArrayList arrayList) {
        this.expiresAt = j;
        this.addresses = arrayList;
    }
    public final ArrayList addresses;
    public final long expiresAt;
}
