// Stand-in for the sing-box core's mobile bindings (io.nekohasekai.mobile.Mobile): the members the
// app calls. It routes no traffic.
package io.nekohasekai.mobile;

public final class Mobile {
    static SocketProtector protector;
    static String tlsHelloFile;

    private Mobile() {
    }

    /** The interface version of this core; the client expects 14. */
    public static long version() {
        return 14L;
    }

    public static void setProtector(SocketProtector socketProtector) {
        protector = socketProtector;
    }

    public static void setTLSHelloFile(String path) {
        tlsHelloFile = path;
    }

    static long networkHandle;
    static String dnsServers = "";

    /** Keeps the underlying network and its newline-joined DNS servers for the core's own lookups. */
    public static void setNetwork(long handle, String servers) {
        networkHandle = handle;
        dnsServers = servers;
    }

    /** Resolves the given servers (a JSON array of hosts) ahead of a start; failures are skipped. */
    public static void prewarm(String settingsJson, String serversJson) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]+)\"").matcher(serversJson);
        while (m.find()) {
            try {
                java.net.InetAddress.getAllByName(m.group(1));
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /** A hint for a failed connection through a node: the node's server, or "" when unknown. */
    public static String nodeHint(String kind, String error, String server) {
        return server == null ? "" : server;
    }

    static boolean quickCache;

    /** Turns the core's quick start from its cache file on or off. */
    public static void quickCacheFile(boolean enabled) {
        quickCache = enabled;
    }

    /** The stand-in core has no config builder of its own: the app then builds the config itself. */
    public static String buildConfig(String request) {
        throw new UnsupportedOperationException("config builder not in this core");
    }

    /** The stand-in core has no DNS client to re-check a server with: the app probes it itself. */
    public static boolean recheck(String server) {
        throw new UnsupportedOperationException("DNS re-check not in this core");
    }

    static boolean bypassing;

    /** Whether the core's own connections should leave through the bypass network. */
    public static void setBypassing(boolean enabled) {
        bypassing = enabled;
    }

    /** Clears the core's DNS probe results; the stand-in core keeps none. */
    public static void clearProbeCache() {
    }
}
