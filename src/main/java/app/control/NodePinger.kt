/*
 * Runs latency tests for nodes and publishes their progress: pendingTags holds the tags still
 * waiting for a result, and pinging marks a round in progress. ensurePingJob starts at most one
 * round at a time on scope. pingNodes tests each tag in tcpTags through TCPTester, and
 * recordPingResult merges each latency into VpnManager while removing the tag from the pending
 * set. Tags still pending at the end are merged as 0, and the finally block always clears both
 * flows.
 */
package app.control

import android.content.Context
import app.core.AppContainer
import app.subscription.NodeHelpers
import app.subscription.NodeMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal object NodePinger {
    val scope = CoroutineScope(Job() + Dispatchers.Default)

    /** 尚未得到测速结果的节点 */
    internal val pendingTags = MutableStateFlow(emptySet<String>())
    val pendingTagsState: StateFlow<Set<String>> = pendingTags
    internal val pinging = MutableStateFlow(false)
    val pingingState: StateFlow<Boolean> = pinging
    @Volatile internal var pingJob: Job? = null

    suspend fun pingNodes(context: Context, nodeTags: List<String>, tcpTags: ArrayList<String>) {
        pinging.value = true
        // Every tag in nodeTags starts as pending, but only tcpTags are tested, so tags outside
        // tcpTags end up recorded as 0.
        pendingTags.value = nodeTags.toSet()
        try {
            // Wait for VPN to be ready
            if (VpnManager.state.value == ServiceState.STARTING) {
                // If the VPN is still starting, this polls every 500 ms for up to 15 s until it is
                // started or idle; after a timeout the pings run anyway.
                withTimeoutOrNull(15_000) {
                    while (VpnManager.state.value != ServiceState.STARTED &&
                        VpnManager.state.value != ServiceState.STOPPED) {
                        delay(500)
                    }
                }
            }
            // TCP ping each node
            coroutineScope {
                // Tags are tested one after another, not in parallel.
                tcpTags.forEach { tag ->
                    val latency = TCPTester.run(tag).latency
                    recordPingResult(tag, latency)
                }
            }
            // 没有结果的节点记为 0
            for (tag in pendingTags.value) {
                VpnManager.mergeConnections(mapOf(tag to 0))
            }
        } finally {
            pendingTags.value = emptySet()
            pinging.value = false
        }
    }

    fun recordPingResult(tag: String, latency: Int?) {
        if (latency != null) VpnManager.mergeConnections(mapOf(tag to latency))
        var updated = false
        // The compare-and-set retry makes the removal atomic against concurrent updates to
        // pendingTags; removing a tag that is absent changes nothing.
        while (!updated) {
            val current = pendingTags.value
            updated = pendingTags.compareAndSet(current, current - tag)
        }
    }

    @Synchronized
    fun ensurePingJob(context: Context): Job? {
        // Because the method is @Synchronized and checks isActive, a running job is returned
        // instead of a second one being started. With no nodes, nothing starts and null is
        // returned.
        if (pingJob?.isActive != true) {
            val nodes = AppContainer.app().subscription.stateFlow.value.nodes
            if (nodes.isEmpty()) {
                return null
            }
            // Only nodes that are NodeMeta and are neither marked udpOnly nor of a type in
            // NodeHelpers.udpProtocols become the tags to test; the core's URL test gives the
            // UDP-only nodes their delays (ServiceCommandHandler.writeGroups).
            val tcpTags = nodes.filter { (it as? NodeMeta)?.let { meta -> !meta.udpOnly && !NodeHelpers.udpProtocols.contains(meta.type) } == true }.map { it.tag }
            pingJob = scope.launch {
                NodePingLauncher.run(context, nodes, ArrayList(tcpTags))
            }
        }
        return pingJob
    }
}
