/*
 * The network part of the support report: the active network's type and transports, whether the
 * VPN is up, its addresses and DNS servers, one fact a line. lastConnection is what the last
 * connection of this run recorded (null before the first).
 */
package app.control;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class NetworkCollector {
    public static volatile LastConnection lastConnection;

    private NetworkCollector() {
    }

    public static List<String> collectNetworkInfo(Context context, boolean running) {
        List<String> lines = new ArrayList<>();
        lines.add("VPN：" + (running ? "运行中" : "未运行"));
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        Network network = manager == null ? null : manager.getActiveNetwork();
        if (network == null) {
            lines.add("当前网络：无");
            return lines;
        }
        NetworkCapabilities caps = manager.getNetworkCapabilities(network);
        List<String> transports = new ArrayList<>();
        if (caps != null) {
            String[] names = {"cellular", "wifi", "bluetooth", "ethernet", "vpn"};
            for (int i = 0; i < names.length; i++) {
                if (caps.hasTransport(i)) transports.add(names[i]);
            }
        }
        lines.add("当前网络：" + (transports.isEmpty() ? "unknown" : String.join("+", transports)));
        LinkProperties link = manager.getLinkProperties(network);
        if (link != null) {
            List<String> addresses = new ArrayList<>();
            for (LinkAddress address : link.getLinkAddresses()) addresses.add(address.toString());
            String line = formatPair("addr", addresses);
            if (line != null) lines.add(line);
            List<String> dns = new ArrayList<>();
            for (InetAddress server : link.getDnsServers()) dns.add(server.getHostAddress());
            line = formatPair("dns", dns);
            if (line != null) lines.add(line);
        }
        return lines;
    }

    /** "key=a,b" for the entries, or null when there are none. */
    public static String formatPair(String key, List entries) {
        if (entries == null || entries.isEmpty()) return null;
        StringBuilder sb = new StringBuilder(key).append('=');
        for (int i = 0; i < entries.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(entries.get(i));
        }
        return sb.toString();
    }
}
