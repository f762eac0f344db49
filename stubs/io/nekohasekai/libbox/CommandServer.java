// Stand-in for the sing-box core's io.nekohasekai.libbox.CommandServer: runs the box service of a config.
// It opens the tunnel a "tun" inbound asks for through the platform and routes no traffic.
package io.nekohasekai.libbox;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public class CommandServer {
    final CommandServerHandler handler;
    final PlatformInterface platform;
    volatile boolean started;
    /** The config of the running box service, or null when none runs. */
    volatile String serviceConfig;

    public CommandServer(CommandServerHandler handler, PlatformInterface platform) {
        this.handler = handler;
        this.platform = platform;
    }

    public void start() {
        started = true;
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
    }

    public void closeService() {
        serviceConfig = null;
    }

    public void close() {
        serviceConfig = null;
        started = false;
    }
}
