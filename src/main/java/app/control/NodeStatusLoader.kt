/*
 * Loads one node's status for ReportCoroutine: its TCP-connect latency in ms (TCPTester), 0 when it
 * does not answer.
 */
package app.control

import kotlinx.coroutines.CoroutineScope

class NodeStatusLoader(private val nodeId: String) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = TCPTester.run(nodeId).latency ?: 0
}
