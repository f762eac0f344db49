/*
 * Builds a profile snapshot for the subscription's selected network, or returns null when none is
 * selected.
 */
package app.control

import app.subscription.Subscription
import net.norvidex.app.vpn.NorvidexVpnService

internal class SelectedNetworkLoader(
    private val owner: Subscription,
    private val service: NorvidexVpnService,
) {

    suspend fun load(): Any? {
        return owner.selectedNetwork?.let { NorvidexVpnService.buildProfileSnapshot(service, it) }
    }
}
