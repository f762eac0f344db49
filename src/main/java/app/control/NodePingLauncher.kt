/*
 * Starts a ping round where every subscription node tag begins as pending but only the tags in
 * tcpTags are tested.
 */
package app.control

import android.content.Context
import app.subscription.NodeMeta

internal object NodePingLauncher {

    suspend fun run(context: Context, nodes: List<NodeMeta>, tcpTags: ArrayList<String>) {
        NodePinger.pingNodes(context.applicationContext, nodes.map { it.tag }, tcpTags)
    }
}
