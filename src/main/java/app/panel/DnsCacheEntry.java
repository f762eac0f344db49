/*
 * A resolution result: the addresses, plus the wall-clock time in milliseconds after which
 * HybridDnsResolver stops using them.
 */
package app.panel;

import java.util.ArrayList;

public final class DnsCacheEntry {

    public DnsCacheEntry(long expiresAt, ArrayList addresses) {
        this.expiresAt = expiresAt;
        this.addresses = addresses;
    }
    public final ArrayList addresses;
    public final long expiresAt;
}
