/*
 * Starts the DNS lookup and the profile load concurrently in the given scope, then waits for both
 * to finish.
 */
package app.control

import app.subscription.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.norvidex.app.vpn.NorvidexVpnService

internal class VpnStartupTask(
    private val scope: CoroutineScope,
    private val service: NorvidexVpnService,
    private val owner: Subscription,
) {

    /**
     * The result pair holds the profile snapshot first and the lookup result second, the reverse
     * of the launch order; an exception in either job is rethrown by its await.
     */
    suspend fun run(): Pair<Any?, Any?> {
        val deferredTask = scope.async {
            NetworkLookupTask(service).lookup()
        }
        val deferredResult = scope.async {
            SelectedNetworkLoader(owner, service).load()
        }
        val networkResult = deferredResult.await()
        return networkResult to deferredTask.await()
    }
}
