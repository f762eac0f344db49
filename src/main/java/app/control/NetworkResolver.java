/*
 * Decides whether traffic should bypass the active network by finding another network that can
 * reach public DNS servers, and reports the decision through Mobile.setBypassing. currentSelection
 * drives the flow: collectUnderlyingNetwork lists candidates only when the active network is a
 * VPN, probeAll tests each candidate against every entry of dnsServers on the shared
 * executor, and the first candidate rated OK is chosen, with buildStatusMessage describing the
 * outcome. Results live in cachedSelection, keyed by the candidate set and reused for 30 seconds.
 * Only background threads probe, one at a time under lock, while the main thread only reads the
 * cache.
 */
package app.control;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.system.ErrnoException;
import android.system.OsConstants;

import io.nekohasekai.mobile.Mobile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import lambdas.NetworkFunctions;
import support.AppContext;
import support.ProbeTask;
import threads.PoolThreadFactory;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;

public abstract class NetworkResolver {

    /**
     * Every candidate is probed against both servers; one OK answer from either is enough to mark
     * the candidate usable.
     */
    public static final List<String> dnsServers = ArraysKt.asList(new String[]{"223.5.5.5", "1.1.1.1"});
    /**
     * Returned whenever nothing is chosen; its null network makes the bypass flag false.
     */
    public static final NetworkSelection emptySelection = new NetworkSelection("", 0L, null, null);
    /**
     * Serialises probing so two background callers never probe the same set at once; the second
     * one finds the first one's result in the cache.
     */
    public static final Object lock = new Object();
    /**
     * A cached pool, so all probes of one round can run in parallel instead of queueing behind
     * each other.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(new PoolThreadFactory(1));
    /**
     * Written only inside the lock, read without it; key names the candidate set it was built for
     * and createdAt the probe time.
     */
    public static volatile NetworkSelection cachedSelection;
    /**
     * Null until a value has been sent, so the first computed flag always differs from it and is
     * passed on.
     */
    public static volatile Boolean lastBypassState;

    /**
     * Always ends by syncing the bypass flag with the chosen selection, so even an empty or cached
     * result may call into the mobile library.
     */
    public static NetworkSelection currentSelection() {
        NetworkSelection result;
        resolve:
        {
            // A non-null SocketBinder.vpnService skips all lookups; the empty selection then turns
            // bypassing off below.
            if (SocketBinder.vpnService != null) {
                result = emptySelection;
                break resolve;
            }
            ConnectivityManager connectivityManager = getConnectivityManager();
            if (connectivityManager == null) {
                result = emptySelection;
                break resolve;
            }

            Object underlyingObject;
            try {
                underlyingObject = collectUnderlyingNetwork(connectivityManager);
            } catch (Throwable th) {
                underlyingObject = ResultKt.createFailure(th);
            }
            // Both a Result.Failure outcome and a null return, which happens when the active network is
            // not a VPN or is missing, leave nothing to select.
            Triple underlying = (Triple) (underlyingObject instanceof Failure ? null : underlyingObject);
            if (underlying == null) {
                result = emptySelection;
                break resolve;
            }
            // A change in which candidates exist changes the key, so a cached selection is never
            // reused for a different set even within 30 seconds.
            String key = (String) underlying.getFirst();
            String vpnName = (String) underlying.getSecond();
            List networks = (List) underlying.getThird();
            long now = System.currentTimeMillis();
            NetworkSelection cached = cachedSelection;
            if (cached != null) {
                // Reuse the cached selection only for the same network set and within 30 seconds
                if (!Intrinsics.areEqual(cached.key, key) || now - cached.createdAt >= 30000L) {
                    cached = null;
                }
                if (cached != null) {
                    result = cached;
                    break resolve;
                }
            }
            // Double-checked: the cache is read again inside the lock, because another thread may
            // have probed the same set while this one waited.
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                synchronized (lock) {
                    cached = cachedSelection;
                    if (cached != null) {
                        if (!Intrinsics.areEqual(cached.key, key) || System.currentTimeMillis() - cached.createdAt >= 30000L) {
                            cached = null;
                        }
                        if (cached != null) {
                            result = cached;
                            break resolve;
                        }
                    }
                    // Blocks for up to the 2.3 second probe deadline.
                    Map probes = probeAll(networks);
                    Iterator it = networks.iterator();
                    Object found;
                    // Scans in the list order set by collectUnderlyingNetwork, so with two OK
                    // candidates the earlier one wins.
                    while (true) {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        Object next = it.next();
                        if (probes.get(next) == ProbeResult.OK) {
                            found = next;
                            break;
                        }
                    }
                    NetworkInfo availableInfo = (NetworkInfo) found;
                    long probedAt = System.currentTimeMillis();
                    Network availableNetwork = availableInfo != null ? availableInfo.network : null;
                    List statusLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(networks, 10));
                    for (NetworkInfo info : (List<NetworkInfo>) networks) {
                        String name = info.interfaceName;
                        ProbeResult status = (ProbeResult) probes.get(info);
                        // A candidate missing from the probe map is reported as FAIL.
                        if (status == null) {
                            status = ProbeResult.FAIL;
                        }
                        statusLines.add(new Pair(name, status));
                    }
                    String statusMessage = buildStatusMessage(vpnName, (ArrayList) statusLines);
                    // Cached even when no candidate was OK, so a failed round is not repeated for
                    // 30 seconds on the same candidate set.
                    NetworkSelection created = new NetworkSelection(key, probedAt, availableNetwork, statusMessage);
                    cachedSelection = created;
                    result = created;
                }
            } else {
                // The main thread never probes; it only reuses a selection for the same network set
                NetworkSelection lastSelection = cachedSelection;
                // The age of the entry is not checked here, so an entry older than 30 seconds can
                // still be returned on this thread.
                if (lastSelection != null) {
                    if (!Intrinsics.areEqual(lastSelection.key, key)) {
                        lastSelection = null;
                    }
                    if (lastSelection != null) {
                        result = lastSelection;
                    } else {
                        result = emptySelection;
                    }
                } else {
                    result = emptySelection;
                }
            }
        }

        // Mobile.setBypassing is called only when the flag changes and AppFlags.mobileReady is
        // set; if the call's outcome is a Result.Failure, lastBypassState stays as it was and the next
        // call tries again.
        boolean bypass = result.network != null;
        if (!Intrinsics.areEqual(lastBypassState, bypass)) {
            if (AppFlags.mobileReady) {
                Object bypassResult;
                try {
                    Mobile.setBypassing(bypass);
                    bypassResult = Unit.INSTANCE;
                } catch (Throwable th) {
                    bypassResult = ResultKt.createFailure(th);
                }
                if (!(bypassResult instanceof Failure)) {
                    lastBypassState = bypass;
                }
            }
        }
        return result;
    }

    /**
     * Returns null instead of throwing when the service lookup ends in a Result.Failure outcome.
     */
    public static ConnectivityManager getConnectivityManager() {
        Object result;
        try {
            result = AppContext.get().getSystemService(ConnectivityManager.class);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (ConnectivityManager) (result instanceof Failure ? null : result);
    }

    /**
     * Returns null unless the active network is a VPN. Candidates are all other networks that are
     * not VPNs and have internet; each records its interface name (empty when unknown), whether it
     * is Wi-Fi or Ethernet, and whether the system validated its internet access. The
     * result holds the key text, the active network's interface name and the ordered candidate
     * list.
     */
    public static Triple collectUnderlyingNetwork(ConnectivityManager cm) {
        String interfaceName;
        String candidateName;
        LinkProperties candidateLink;
        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) {
            return null;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
        if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return null;
        }
        LinkProperties linkProperties = cm.getLinkProperties(activeNetwork);
        if (linkProperties == null || (interfaceName = linkProperties.getInterfaceName()) == null) {
            interfaceName = "";
        }
        Network[] allNetworks = cm.getAllNetworks();
        Intrinsics.checkNotNullExpressionValue(allNetworks, "getAllNetworks(...)");
        ArrayList candidates = new ArrayList();
        for (Network network : allNetworks) {
            NetworkCapabilities candidateCaps = cm.getNetworkCapabilities(network);
            NetworkInfo networkInfo = (candidateCaps == null || candidateCaps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || !candidateCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) ? null : new NetworkInfo(network, ((candidateLink = cm.getLinkProperties(network)) == null || (candidateName = candidateLink.getInterfaceName()) == null) ? "" : candidateName, candidateCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || candidateCaps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET), candidateCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
            if (networkInfo != null) {
                candidates.add(networkInfo);
            }
        }
        List sorted = CollectionsKt.sortedWith(candidates, ComparisonsKt.compareBy(new NetworkFunctions(8), new NetworkFunctions(9)));
        String joined = CollectionsKt.joinToString(sorted, ",", "", "", -1, "...", new NetworkFunctions(7));
        // The key is the active network's text, then "|", then the candidates' text joined with
        // ","; a change in either gives a new key.
        return new Triple(activeNetwork + "|" + joined, interfaceName, sorted);
    }

    /**
     * Returns one aggregate ProbeResult per candidate, in list order, after at most about 2.3
     * seconds. Example: three candidates give six ProbeTask submissions, all waiting against one
     * shared deadline, not 2.3 seconds each.
     */
    public static Map probeAll(List networks) {
        if (networks.isEmpty()) {
            // An empty list submits nothing and returns at once.
            return MapsKt.emptyMap();
        }
        int capacity;
        // The map capacity is never below 16.
        final Map futureMap = new LinkedHashMap((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(networks, 10))) < 16 ? 16 : capacity);
        for (Object item : networks) {
            NetworkInfo info = (NetworkInfo) item;
            Iterable servers = dnsServers;
            ArrayList futureList = new ArrayList(CollectionsKt.collectionSizeOrDefault(servers, 10));
            for (Object server : servers) {
                String dns = (String) server;
                ProbeTask probeTask = new ProbeTask(1, info, dns);
                Future future = executor.submit(probeTask);
                futureList.add(future);
            }
            futureMap.put(item, futureList);
        }
        // All probes share a single 2.3 second deadline
        long deadlineNanos = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(2300L);
        final Map statusMap = new LinkedHashMap(MapsKt.mapCapacity(futureMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) futureMap.entrySet()) {
            Object key = entry.getKey();
            Iterable futures = (List) entry.getValue();
            ArrayList statuses = new ArrayList(CollectionsKt.collectionSizeOrDefault(futures, 10));
            for (Object element : futures) {
                Future future = (Future) element;
                Object resultOrFailure;
                try {
                    long remaining = deadlineNanos - System.nanoTime();
                    // Once the deadline has passed, a zero wait lets only probes that have already
                    // finished deliver a result.
                    if (remaining < 0L) {
                        remaining = 0L;
                    }
                    resultOrFailure = (ProbeResult) future.get(remaining, TimeUnit.NANOSECONDS);
                } catch (Throwable th) {
                    resultOrFailure = ResultKt.createFailure(th);
                }
                // Any Result.Failure outcome counts as FAIL, so a probe that is still running at the
                // deadline does not hold up the rest.
                Object status = resultOrFailure instanceof Failure ? ProbeResult.FAIL : resultOrFailure;
                statuses.add((ProbeResult) status);
            }
            // OK if any server answered, DENIED if every probe was denied, FAIL otherwise
            ProbeResult aggregate = ProbeResult.OK;
            if (!statuses.contains(aggregate)) {
                boolean allDenied = true;
                for (Object status : statuses) {
                    if (status != ProbeResult.DENIED) {
                        allDenied = false;
                        break;
                    }
                }
                aggregate = allDenied ? ProbeResult.DENIED : ProbeResult.FAIL;
            }
            statusMap.put(key, aggregate);
        }
        return statusMap;
    }

    /**
     * Picks one of four forms. If any result is OK, the text holds that candidate's interface
     * name, or "-" when the name is empty. Otherwise the "n" form is used for no candidates, the
     * "p" form when all were DENIED, and the "r" form listing every result otherwise. Example:
     * [(wlan0, FAIL), (rmnet0, DENIED)] gives the "r" form because one entry is not DENIED.
     */
    public static String buildStatusMessage(String vpnName, ArrayList results) {
        Intrinsics.checkNotNullParameter(vpnName, "vpnName");
        if (vpnName.length() == 0) {
            // An empty VPN interface name is shown as "-" so the bracketed part is never blank.
            vpnName = "-";
        }
        Object found = null;
        Iterator it = results.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (((Pair) item).getSecond() == ProbeResult.OK) {
                found = item;
                break;
            }
        }
        Pair okResult = (Pair) found;
        if (okResult != null) {
            CharSequence charSequence = (CharSequence) okResult.getFirst();
            return "B：" + ((charSequence.length() == 0) ? "-" : charSequence);
        }
        if (results.isEmpty()) {
            return "B：- n（" + vpnName + "）";
        }
        Iterator it2 = results.iterator();
        while (it2.hasNext()) {
            Object item = it2.next();
            if (((Pair) item).getSecond() != ProbeResult.DENIED) {
                String joined = CollectionsKt.joinToString(results, ", ", "", "", -1, "...", new NetworkFunctions(6));
                return "B：- r " + joined + "（" + vpnName + "）";
            }
        }
        return "B：- p（" + vpnName + "）";
    }

    /**
     * Walks the cause chain, starting with error itself, and returns true at the first link with
     * errno EPERM or EACCES or a message matched against those words by StringsKt.contains. A null error,
     * or a chain with no match, returns false.
     */
    public static boolean isPermissionDenied(Exception error) {
        Throwable current = error;
        while (true) {
            if (current != null) {
                if (current instanceof ErrnoException) {
                    int errno = ((ErrnoException) current).errno;
                    if (errno == OsConstants.EPERM || errno == OsConstants.EACCES) {
                        return true;
                    }
                }
                String message = current.getMessage();
                if (message != null && StringsKt.contains(message, "EPERM", false)) {
                    return true;
                }
                String message2 = current.getMessage();
                if (message2 != null && StringsKt.contains(message2, "EACCES", false)) {
                    return true;
                }
                current = current.getCause();
            } else {
                return false;
            }
        }
    }
}
