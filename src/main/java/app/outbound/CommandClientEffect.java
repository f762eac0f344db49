/*
 * When it is invoked and active is set, it may start the shared command client kept in
 * ConnectionTracker's static fields. It always returns a new EffectDisposer(0).
 */
package app.outbound;

import control.ClientConnectTask;
import app.control.ConnectionTracker;
import app.control.ServiceCommandHandler;
import app.control.ServiceState;
import app.control.VpnManager;
import io.nekohasekai.libbox.CommandClient;
import io.nekohasekai.libbox.CommandClientOptions;
import io.nekohasekai.libbox.Libbox;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CommandClientEffect implements Function1 {
    public final boolean active;

    public CommandClientEffect(boolean active) {
        this.active = active;
    }

    @Override
    public final Object invoke(Object arg) {
        // Start the shared command client only while the service runs and none exists yet
        if (active && ConnectionTracker.client == null && VpnManager.state.getValue() == ServiceState.STARTED) {
            // A new connections container is stored before the client is built; command 4 is the
            // only command the client options request.
            ConnectionTracker.connections = Libbox.newConnections();
            ServiceCommandHandler handler = ConnectionTracker.handler;
            CommandClientOptions commandClientOptions = new CommandClientOptions();
            commandClientOptions.addCommand(4);
            // ConnectionTracker.client is assigned before the connect task is launched, so a
            // repeat call while it is set fails the check above and does nothing.
            CommandClient client = ConnectionTracker.client = new CommandClient(handler, commandClientOptions);
            // Connecting is delegated to a ClientConnectTask holding the new client, launched in
            // ConnectionTracker.scope.
            BuildersKt.launch(ConnectionTracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClientConnectTask(client, null));
        }
        // The disposer is returned on every path, including when no client was started.
        return new EffectDisposer(0);
    }
}
