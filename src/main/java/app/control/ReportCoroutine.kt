/*
 * Loads one node's status on the IO dispatcher, stores it in VpnManager's node states, and only
 * then tells the callback that this node was updated.
 */
package app.control

import app.connection.ConnectionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportCoroutine(
    val nodeId: String,
    val connectionCallback: ConnectionCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = withContext(Dispatchers.IO, NodeStatusLoader(nodeId))

        // Store the node's status, then notify the callback
        VpnManager.updateNodeStates(mapOf(nodeId to status))

        connectionCallback.onUpdated(nodeId)
    }
}
