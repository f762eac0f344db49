// Stand-in for the sing-box core's io.nekohasekai.libbox.CommandClient: an in-process client; the clash mode and
// group selections it sends are kept as the server-side state, and mode changes are echoed to every connected client.
// A client that asks for connections (command 4) gets the core's open connections when it connects.
package io.nekohasekai.libbox;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CommandClient {
    static final List<CommandClient> connectedClients = new CopyOnWriteArrayList<>();
    /** The running core's clash mode. */
    public static volatile String clashMode = "rule";
    /** Group tag to the outbound selected in it. */
    public static final Map<String, String> selections = new ConcurrentHashMap<>();
    /** The connections the core tracks. */
    public static final List<Connection> connections = new CopyOnWriteArrayList<>();

    final CommandClientHandler handler;
    final CommandClientOptions options;

    public CommandClient(CommandClientHandler handler, CommandClientOptions options) {
        this.handler = handler;
        this.options = options;
    }

    public void connect() {
        connectedClients.add(this);
        handler.connected();
        if (wants(4)) {
            handler.writeConnectionEvents(new ConnectionEvents(true, new java.util.ArrayList<>(connections)));
        }
        CommandServer server = CommandServer.current;
        if (server != null) server.welcome(this);
    }

    boolean wants(int command) {
        return options.commands.contains(command);
    }

    public void disconnect() {
        if (connectedClients.remove(this)) {
            handler.disconnected(null);
        }
    }

    public void setClashMode(String mode) {
        clashMode = mode;
        for (CommandClient client : connectedClients) {
            client.handler.updateClashMode(mode);
        }
    }

    public void selectOutbound(String groupTag, String outboundTag) {
        selections.put(groupTag, outboundTag);
    }
}
