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

    /** The ClientHello setting for the support report: the file set above, or the core's default. */
    public static String tlsHelloStatus() {
        if (tlsHelloFile == null) return "TLS hello：default";
        java.io.File file = new java.io.File(tlsHelloFile);
        return "TLS hello：" + file.getName() + (file.canRead() ? "" : " (missing)");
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

    /** The place label the core adds after a node address; the stand-in core has no address database, so none. */
    public static String nodeSuffix(String address) {
        return "";
    }

    /** One line summing up a latency round: how many of total nodes gave no latency, and their addresses. */
    public static String latencySummary(int total, String hints) {
        String[] lines = hints.isEmpty() ? new String[0] : hints.split("\n");
        return lines.length + "/" + total + " no latency: " + String.join(", ", lines);
    }

    static boolean quickCache;

    /** Turns the core's quick start from its cache file on or off. */
    public static void quickCacheFile(boolean enabled) {
        quickCache = enabled;
    }

    /** The last build request the app handed the core. */
    public static volatile String request;

    /** The stand-in core has no config builder of its own: it keeps the request, and the app then builds the config itself. */
    public static String buildConfig(String request) {
        Mobile.request = request;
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

    static final okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
    static final java.util.Map<String, java.util.Set<okhttp3.Call>> panelCalls = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * One panel API call: method on endpoint + path, the form body for POST, the token as
     * Authorization. A reply outside 2xx fails with "HTTP code: message" (the panel's message).
     */
    public static String panelRequest(String endpoint, String method, String path, boolean useTls, String token,
                                      String lang, String body, String userAgent) throws Exception {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(endpoint + path)
                .header("Accept-Language", lang);
        if (!token.isEmpty()) builder.header("Authorization", token);
        if (userAgent != null) builder.header("User-Agent", userAgent);
        builder.method(method, "POST".equals(method)
                ? okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/x-www-form-urlencoded")) : null);
        okhttp3.Call call = http.newCall(builder.build());
        java.util.Set<okhttp3.Call> calls = panelCalls.computeIfAbsent(token, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        calls.add(call);
        try (okhttp3.Response response = call.execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (response.isSuccessful()) return text;
            String message = text;
            try {
                message = new org.json.JSONObject(text).optString("message", text);
            } catch (Exception ignored) {
                // not JSON: the body text is the message
            }
            throw new Exception("HTTP " + response.code() + ": " + message);
        } finally {
            calls.remove(call);
        }
    }

    /**
     * A plain GET of url (tag names what it is for), with the user agent when given; a reply
     * outside 2xx fails with "HTTP code: body" as panelRequest does.
     */
    public static String fetch(String tag, String url, String userAgent) throws Exception {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        if (userAgent != null) builder.header("User-Agent", userAgent);
        try (okhttp3.Response response = http.newCall(builder.build()).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (response.isSuccessful()) return text;
            throw new Exception("HTTP " + response.code() + ": " + text);
        }
    }

    static String tlsFingerprints = "";

    /** The TLS fingerprints (JSON) the core's panel connections should match; kept as given. */
    public static void setTLSFingerprints(String json) {
        tlsFingerprints = json;
    }

    /** Cancels the panel calls in flight that carry this token. */
    public static void cancelPanelRequest(String token) {
        java.util.Set<okhttp3.Call> calls = panelCalls.get(token);
        if (calls != null) calls.forEach(okhttp3.Call::cancel);
    }
}
