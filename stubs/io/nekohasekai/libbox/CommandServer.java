// Stand-in for the sing-box core's io.nekohasekai.libbox.CommandServer: runs the box service of a config.
// It opens the tunnel a "tun" inbound asks for through the platform and routes no traffic. On each start it
// URL-tests the members of every urltest group (times a TCP connect to each node's server and port) and reports
// to the connected clients the outbound groups with those delays, a log line per unreachable node (levels at or
// above the config's log level) and, every second, its traffic status (nothing routed, so zero).
package io.nekohasekai.libbox;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public class CommandServer {
    private static final List<String> LEVELS = List.of("panic", "fatal", "error", "warn", "info", "debug", "trace");
    /** The started server command clients reach, or null. */
    static volatile CommandServer current;

    final CommandServerHandler handler;
    final PlatformInterface platform;
    volatile boolean started;
    /** The config of the running box service, or null when none runs. */
    volatile String serviceConfig;
    /** The running service's log lines, sent to each client that connects. */
    final List<LogEntry> logs = new CopyOnWriteArrayList<>();
    /** Outbound tag to {test time (epoch ms), delay (ms)} of its last successful URL test. */
    final Map<String, long[]> tests = new ConcurrentHashMap<>();
    private ScheduledExecutorService worker;

    public CommandServer(CommandServerHandler handler, PlatformInterface platform) {
        this.handler = handler;
        this.platform = platform;
    }

    public void start() {
        started = true;
        current = this;
        worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "box-service");
            t.setDaemon(true);
            return t;
        });
        worker.scheduleWithFixedDelay(() -> {
            if (serviceConfig == null) return;
            StatusMessage status = new StatusMessage(0, 0, 0, 0);
            for (CommandClient client : CommandClient.connectedClients) {
                if (client.wants(Libbox.CommandStatus)) client.handler.writeStatus(status);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /** Starts the box service, or replaces the running one; a config that is not an object fails. */
    public void startOrReloadService(String config, OverrideOptions options) throws Exception {
        if (!started) {
            throw new IllegalStateException("command server not started");
        }
        JsonElement root = Json.Default.parseToJsonElement(config);
        if (!(root instanceof JsonObject)) {
            throw new IllegalArgumentException("config is not a JSON object");
        }
        JsonElement inbounds = ((JsonObject) root).get("inbounds");
        if (inbounds instanceof JsonArray) {
            for (JsonElement inbound : (JsonArray) inbounds) {
                if (inbound instanceof JsonObject && "tun".equals(TunOptions.text(((JsonObject) inbound).get("type")))) {
                    platform.openTun(TunOptions.of((JsonObject) inbound, options));
                }
            }
        }
        serviceConfig = config;
        logs.clear();
        tests.clear();
        worker.execute(() -> urlTest((JsonObject) root));
    }

    public void closeService() {
        serviceConfig = null;
    }

    public void close() {
        serviceConfig = null;
        started = false;
        if (current == this) current = null;
        if (worker != null) worker.shutdownNow();
    }

    private static List<JsonObject> outbounds(JsonObject root) {
        List<JsonObject> list = new ArrayList<>();
        if (root.get("outbounds") instanceof JsonArray) {
            for (JsonElement e : (JsonArray) root.get("outbounds")) {
                if (e instanceof JsonObject) list.add((JsonObject) e);
            }
        }
        return list;
    }

    private static List<String> members(JsonObject group) {
        List<String> tags = new ArrayList<>();
        if (group.get("outbounds") instanceof JsonArray) {
            for (JsonElement e : (JsonArray) group.get("outbounds")) tags.add(TunOptions.text(e));
        }
        return tags;
    }

    /** Times a TCP connect to each urltest member's server and port, then reports groups and failures. */
    private void urlTest(JsonObject root) {
        Map<String, JsonObject> byTag = new ConcurrentHashMap<>();
        for (JsonObject o : outbounds(root)) {
            String tag = TunOptions.text(o.get("tag"));
            byTag.put(tag, o);
        }
        for (JsonObject group : outbounds(root)) {
            if (!"urltest".equals(TunOptions.text(group.get("type")))) continue;
            for (String tag : members(group)) {
                JsonObject node = byTag.get(tag);
                if (node == null || tests.containsKey(tag)) continue;
                String server = TunOptions.text(node.get("server"));
                String port = TunOptions.text(node.get("server_port"));
                long start = System.nanoTime();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(server, Integer.parseInt(port)), 5000);
                    tests.put(tag, new long[]{System.currentTimeMillis(), Math.max(1, (System.nanoTime() - start) / 1_000_000)});
                } catch (Exception e) {
                    log(root, 3, "outbound/urltest[" + TunOptions.text(group.get("tag")) + "]: outbound " + tag + " unavailable: " + e.getMessage());
                }
            }
        }
        for (CommandClient client : CommandClient.connectedClients) welcome(client);
    }

    private void log(JsonObject root, int level, String message) {
        int configured = root.get("log") instanceof JsonObject ? LEVELS.indexOf(TunOptions.text(((JsonObject) root.get("log")).get("level"))) : -1;
        if (level > (configured < 0 ? 4 : configured)) return;
        LogEntry entry = new LogEntry(level, LEVELS.get(level).toUpperCase() + " " + message);
        logs.add(entry);
        for (CommandClient client : CommandClient.connectedClients) {
            if (client.wants(Libbox.CommandLog)) client.handler.writeLogs(iterate(List.of(entry)));
        }
    }

    /** Sends a client what the running service has: its log lines and its outbound groups. */
    void welcome(CommandClient client) {
        String config = serviceConfig;
        if (config == null) return;
        if (client.wants(Libbox.CommandLog) && !logs.isEmpty()) client.handler.writeLogs(iterate(new ArrayList<>(logs)));
        if (!client.wants(Libbox.CommandGroup)) return;
        List<OutboundGroup> groups = new ArrayList<>();
        for (JsonObject o : outbounds((JsonObject) Json.Default.parseToJsonElement(config))) {
            String type = TunOptions.text(o.get("type"));
            if (!"selector".equals(type) && !"urltest".equals(type)) continue;
            List<OutboundGroupItem> items = new ArrayList<>();
            String fastest = null;
            long best = Long.MAX_VALUE;
            for (String tag : members(o)) {
                long[] test = tests.getOrDefault(tag, new long[]{0, 0});
                items.add(new OutboundGroupItem(tag, test[0], (int) test[1]));
                if (test[0] > 0 && test[1] < best) {
                    best = test[1];
                    fastest = tag;
                }
            }
            String tag = TunOptions.text(o.get("tag"));
            String selected = CommandClient.selections.getOrDefault(tag, "selector".equals(type) ? TunOptions.text(o.get("default")) : fastest);
            if ((selected == null || selected.isEmpty()) && !items.isEmpty()) selected = items.get(0).getTag();
            groups.add(new OutboundGroup(tag, selected, items));
        }
        java.util.Iterator<OutboundGroup> it = groups.iterator();
        client.handler.writeGroups(new OutboundGroupIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public OutboundGroup next() {
                return it.next();
            }
        });
    }

    private static LogIterator iterate(List<LogEntry> entries) {
        java.util.Iterator<LogEntry> it = entries.iterator();
        return new LogIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public LogEntry next() {
                return it.next();
            }
        };
    }
}
