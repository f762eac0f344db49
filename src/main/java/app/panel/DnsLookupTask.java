/*
 * Callable that resolves one hostname on the DNS pool, with kind choosing the source. Kind 0 asks
 * DohClient and keeps each answer that parses as an IP literal, then wraps the addresses in a
 * DnsCacheEntry whose expiry comes from the smallest TTL. Any other kind returns
 * DnsResolver.lookupSystem for the name.
 */
package app.panel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import app.control.DnsResolver;
import kotlin.ranges.RangesKt;
import kotlin.Result.Failure;
import kotlin.ResultKt;

public final class DnsLookupTask implements Callable {

    public DnsLookupTask(int kind, String hostname) {
        this.hostname = hostname;
        this.kind = kind;
    }
    public final String hostname;
    public final int kind;

    @Override
    public final Object call() throws IOException, InterruptedException {
        switch (this.kind) {
            case 0:
                List records;
                try {
                    // Type 1 is an A query. Type 28 (AAAA) is asked only when the A query returns
                    // no records, so a host that has both yields IPv4 only.
                    records = DohClient.query(1, this.hostname);
                    if (records.isEmpty()) {
                        records = DohClient.query(28, this.hostname);
                    }
                } catch (Exception e) {
                    // After a DoH failure the resolver stops waiting for DoH for three minutes
                    HybridDnsResolver.blockedUntil = System.currentTimeMillis() + 180000L;
                    // The rethrow makes the future fail, so HybridDnsResolver gets null for this
                    // lookup and moves on to the system answer.
                    throw e;
                }
                ArrayList addresses = new ArrayList();
                for (DnsRecord record : (Iterable<DnsRecord>) records) {
                    InetAddress ipLiteral = null;
                    String address = record.data;
                    // Data that is not an IP literal is skipped, and so is a literal that
                    // InetAddress.getByName rejects.
                    if (!HybridDnsResolver.isIpLiteral(address)) {
                        address = null;
                    }
                    if (address != null) {
                        Object resolved;
                        try {
                            resolved = InetAddress.getByName(address);
                        } catch (Throwable thrown) {
                            resolved = ResultKt.createFailure(thrown);
                        }
                        if (!(resolved instanceof Failure)) {
                            ipLiteral = (InetAddress) resolved;
                        }
                    }
                    if (ipLiteral != null) {
                        addresses.add(ipLiteral);
                    }
                }
                // Records that produce no usable address end in UnknownHostException, so no empty
                // entry is ever returned.
                if (addresses.isEmpty()) {
                    throw new UnknownHostException(this.hostname);
                }
                Iterator it = records.iterator();
                if (!it.hasNext()) {
                    throw new NoSuchElementException();
                }
                // The minimum TTL is taken over every record, including records whose data was
                // skipped.
                int minTtl = ((DnsRecord) it.next()).ttl;
                while (it.hasNext()) {
                    int ttl = ((DnsRecord) it.next()).ttl;
                    if (minTtl > ttl) {
                        minTtl = ttl;
                    }
                }
                // The expiry is the current time plus RangesKt.coerceIn(minTtl, 60, 3600), counted in
                // seconds and multiplied by 1000 to give milliseconds.
                return new DnsCacheEntry(System.currentTimeMillis() + (RangesKt.coerceIn(minTtl, 60, 3600) * 1000L), addresses);
            default:
                return DnsResolver.lookupSystem(this.hostname);
        }
    }
}
