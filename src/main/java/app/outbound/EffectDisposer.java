/*
 * The dispose step of a screen effect. Kind 0 ends the connection list's command client that
 * CommandClientEffect started, so the next effect can start a new one.
 */
package app.outbound;

import app.control.ConnectionTracker;
import io.nekohasekai.libbox.CommandClient;

public final class EffectDisposer implements androidx.compose.runtime.DisposableEffectResult {
    public final int kind;

    public EffectDisposer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        CommandClient client = ConnectionTracker.client;
        ConnectionTracker.client = null;
        if (client != null) {
            client.disconnect();
        }
    }
}
