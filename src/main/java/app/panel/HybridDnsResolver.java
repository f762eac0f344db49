/*
 * Resolves hostnames using a shared cache keyed by the lowercased name and two lookups submitted
 * to DohClient.executor: DnsLookupTask kind 0 for DoH and kind 1 for the system resolver. The DoH
 * result is favoured at both ends of the wait. The system result is accepted in between only if
 * some address survives fake-IP filtering. When DoH fails, DnsLookupTask sets blockedUntil, which
 * cuts the first wait for later calls.
 */
package app.panel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.control.DnsResolver;
import app.i18n.Translator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Dns;

public final class HybridDnsResolver implements Dns {

    public static final HybridDnsResolver INSTANCE = new HybridDnsResolver();
    /**
     * A read never evicts an expired entry; the entry is overwritten only when a later lookup for
     * the same host succeeds.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    // Until this time the first DoH answer is not waited for
    public static volatile long blockedUntil = 0;

    public HybridDnsResolver() {
    }
    /**
     * Returns null on timeout, task failure or cancellation, so callers treat every failure as "no
     * answer". On interrupt it first restores the thread's interrupt flag. With a timeout of 0, a
     * value is returned only if the task has already finished.
     */
    public static Object awaitFuture(java.util.concurrent.Future future, long timeoutMs) {
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (Exception e) {
            return null;
        }
    }
    public static boolean isIpLiteral(String text) {
        Pattern ipv4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");
        Intrinsics.checkNotNullExpressionValue(ipv4, "compile(...)");
        if (ipv4.matcher(text).matches()) {
            return true;
        }
        if (!StringsKt.contains(text, ':', false)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != ':' && c != '.' && c != '%') {
                return false;
            }
        }
        return true;
    }

    // Races DoH against the system resolver and caches the first usable answer
    @Override
    public final List lookup(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            String lowerHost = hostname.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerHost, "toLowerCase(...)");
            // IP literals and localhost go straight to the platform resolver and are never cached.
            if (isIpLiteral(lowerHost) || lowerHost.equals("localhost")) {
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(hostname);
                    Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                    return ArraysKt.toList(allByName);
                } catch (NullPointerException e) {
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }
            }
            DnsCacheEntry cached = (DnsCacheEntry) cache.get(lowerHost);
            if (cached != null && cached.expiresAt > System.currentTimeMillis()) {
                return cached.addresses;
            }
            ExecutorService executor = DohClient.executor;
            // The DoH task gets the lowercased name and the system task gets the name as given.
            // Both start at once, so the system lookup is already running while the code waits on
            // DoH.
            java.util.concurrent.Future<?> dohFuture = executor.submit(new DnsLookupTask(0, lowerHost));
            java.util.concurrent.Future systemFuture = executor.submit(new DnsLookupTask(1, hostname));
            // Worked timing: normally DoH gets 1500 ms, then the system lookup gets up to 8000 ms,
            // then DoH gets up to 4000 ms more, so a lookup can take about 13.5 s before it fails.
            // Inside the block window the first wait is 0 ms.
            long timeout = System.currentTimeMillis() < blockedUntil ? 0L : 1500L;
            Intrinsics.checkNotNull(dohFuture);
            DnsCacheEntry dohEntry = (DnsCacheEntry) awaitFuture(dohFuture, timeout);
            if (dohEntry != null) {
                cache.put(lowerHost, dohEntry);
                return dohEntry.addresses;
            }
            Intrinsics.checkNotNull(systemFuture);
            List systemAddresses = (List) awaitFuture(systemFuture, 8000L);
            if (systemAddresses != null) {
                ArrayList usable = new ArrayList();
                for (Object address : systemAddresses) {
                    // Addresses flagged by DnsResolver.isFakeIp are dropped. If none are left,
                    // the system answer is ignored and DoH gets its last wait.
                    if (!DnsResolver.isFakeIp((InetAddress) address)) {
                        usable.add(address);
                    }
                }
                if (usable.isEmpty()) {
                    usable = null;
                }
                if (usable != null) {
                    // The system answer carries no TTL here, so it is cached for a fixed 60
                    // seconds.
                    cache.put(lowerHost, new DnsCacheEntry(System.currentTimeMillis() + 60000, usable));
                    return usable;
                }
            }
            DnsCacheEntry lateDohEntry = (DnsCacheEntry) awaitFuture(dohFuture, 4000L);
            if (lateDohEntry != null) {
                cache.put(lowerHost, lateDohEntry);
                return lateDohEntry.addresses;
            }
            throw new UnknownHostException(hostname + ": " + Translator.translate("DoH 与系统 DNS 均无法解析"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions that the interface method does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
