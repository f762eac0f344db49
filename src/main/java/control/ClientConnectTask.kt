/*
 * Connects a command client to the running service's command server (launched by
 * CommandClientEffect); a failed connect forgets the client so that a later effect retries.
 */
package control

import app.control.ConnectionTracker
import io.nekohasekai.libbox.CommandClient
import kotlinx.coroutines.CoroutineScope

class ClientConnectTask(
    private val client: CommandClient,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { client.connect() }.onFailure {
            if (ConnectionTracker.client === client) ConnectionTracker.client = null
        }
    }
}
