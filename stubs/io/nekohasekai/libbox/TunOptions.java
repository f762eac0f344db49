// Stand-in for the sing-box core's io.nekohasekai.libbox.TunOptions: the tunnel a "tun" inbound asks for.
package io.nekohasekai.libbox;

import java.util.ArrayList;
import java.util.List;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public class TunOptions {
    int mtu = 9000;
    boolean autoRoute;
    final List<String> inet4Address = new ArrayList<>();
    final List<String> inet6Address = new ArrayList<>();
    final List<String> dnsServers = new ArrayList<>();
    final List<String> inet4Routes = new ArrayList<>();
    final List<String> inet6Routes = new ArrayList<>();
    final List<String> inet4Excluded = new ArrayList<>();
    final List<String> inet6Excluded = new ArrayList<>();
    List<String> includePackage = new ArrayList<>();
    List<String> excludePackage = new ArrayList<>();
    boolean httpProxyEnabled;
    String httpProxyServer = "";
    int httpProxyServerPort;
    final List<String> httpProxyBypass = new ArrayList<>();

    /** Reads a tun inbound as sing-box does: without an address it takes 172.19.0.1/30, DNS at the next address. */
    static TunOptions of(JsonObject inbound, OverrideOptions overrides) {
        TunOptions t = new TunOptions();
        JsonElement mtu = inbound.get("mtu");
        if (mtu != null) t.mtu = Integer.parseInt(text(mtu));
        t.autoRoute = "true".equals(text(inbound.get("auto_route")));
        List<String> addresses = strings(inbound.get("address"));
        if (addresses.isEmpty()) addresses.add("172.19.0.1/30");
        for (String a : addresses) {
            (a.contains(":") ? t.inet6Address : t.inet4Address).add(a);
            RoutePrefix p = RoutePrefix.parse(a);
            if (!a.contains(":") && p.prefix() < 32) t.dnsServers.add(nextAddress(p.address()));
        }
        for (String r : strings(inbound.get("route_address"))) (r.contains(":") ? t.inet6Routes : t.inet4Routes).add(r);
        for (String r : strings(inbound.get("route_exclude_address"))) (r.contains(":") ? t.inet6Excluded : t.inet4Excluded).add(r);
        t.includePackage = strings(inbound.get("include_package"));
        t.excludePackage = strings(inbound.get("exclude_package"));
        if (overrides != null) {
            List<String> include = drain(overrides.includePackage);
            List<String> exclude = drain(overrides.excludePackage);
            if (!include.isEmpty()) t.includePackage = include;
            if (!exclude.isEmpty()) t.excludePackage = exclude;
        }
        JsonElement platform = inbound.get("platform");
        JsonElement proxy = platform instanceof JsonObject ? ((JsonObject) platform).get("http_proxy") : null;
        if (proxy instanceof JsonObject) {
            JsonObject p = (JsonObject) proxy;
            t.httpProxyEnabled = "true".equals(text(p.get("enabled")));
            t.httpProxyServer = text(p.get("server"));
            t.httpProxyServerPort = p.get("server_port") == null ? 0 : Integer.parseInt(text(p.get("server_port")));
            t.httpProxyBypass.addAll(strings(p.get("bypass_domain")));
        }
        return t;
    }

    static String text(JsonElement element) {
        return element instanceof JsonPrimitive ? ((JsonPrimitive) element).getContent() : "";
    }

    static List<String> strings(JsonElement element) {
        List<String> out = new ArrayList<>();
        if (element instanceof JsonArray) {
            for (JsonElement e : (JsonArray) element) out.add(text(e));
        } else if (element instanceof JsonPrimitive) {
            out.add(text(element));
        }
        return out;
    }

    private static List<String> drain(StringIterator it) {
        List<String> out = new ArrayList<>();
        while (it != null && it.hasNext()) out.add(it.next());
        return out;
    }

    private static String nextAddress(String ipv4) {
        String[] parts = ipv4.split("\\.");
        long v = 0;
        for (String part : parts) v = (v << 8) | Integer.parseInt(part);
        v++;
        return ((v >> 24) & 255) + "." + ((v >> 16) & 255) + "." + ((v >> 8) & 255) + "." + (v & 255);
    }

    private static RoutePrefixIterator prefixes(List<String> cidrs) {
        List<RoutePrefix> out = new ArrayList<>();
        for (String c : cidrs) out.add(RoutePrefix.parse(c));
        return new RoutePrefixIterator(out);
    }

    public int getMTU() {
        return mtu;
    }

    public boolean getAutoRoute() {
        return autoRoute;
    }

    public RoutePrefixIterator getInet4Address() {
        return prefixes(inet4Address);
    }

    public RoutePrefixIterator getInet6Address() {
        return prefixes(inet6Address);
    }

    public StringIterator getDNSServerAddress() {
        return Connection.iterate(dnsServers);
    }

    public RoutePrefixIterator getInet4RouteRange() {
        return prefixes(inet4Routes);
    }

    public RoutePrefixIterator getInet6RouteRange() {
        return prefixes(inet6Routes);
    }

    public RoutePrefixIterator getInet4RouteExcludeAddress() {
        return prefixes(inet4Excluded);
    }

    public RoutePrefixIterator getInet6RouteExcludeAddress() {
        return prefixes(inet6Excluded);
    }

    public StringIterator getIncludePackage() {
        return Connection.iterate(includePackage);
    }

    public StringIterator getExcludePackage() {
        return Connection.iterate(excludePackage);
    }

    public boolean isHTTPProxyEnabled() {
        return httpProxyEnabled;
    }

    public String getHTTPProxyServer() {
        return httpProxyServer;
    }

    public int getHTTPProxyServerPort() {
        return httpProxyServerPort;
    }

    public StringIterator getHTTPProxyBypassDomain() {
        return Connection.iterate(httpProxyBypass);
    }
}
