/*
 * Polls every 200 ms with no timeout, so it suspends until cancelled. An empty requiredTags list
 * returns at once because containsAll is then true.
 */
package app.control

import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentHashMap

/** 轮询 [connections] 直到 key 覆盖 [requiredTags]。 */
internal class ProxyReadyWaiter(
    private val connections: ConcurrentHashMap<String, Int>,
    private val requiredTags: List<String>,
) {
    suspend fun await() {
        while (!connections.keys.containsAll(requiredTags)) {
            delay(200L)
        }
    }
}
