package app.subscription

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The synced subscription as state.json keeps it: the node list, when it was fetched, the traffic
 * and expiry from the subscription-userinfo header (bytes, epoch seconds) and the token's
 * fingerprint.
 */
@Serializable
data class SubscriptionState(
    val nodes: List<@Serializable(with = NodeMetaJson::class) NodeMeta> = emptyList(),
    val updatedAt: Long = 0L,
    val upload: Long = 0L,
    val download: Long = 0L,
    val total: Long = 0L,
    val expire: Long = 0L,
    val tokenHash: String = "",
) {
    /** The readings the widget and the node lists take. */
    val items get() = nodes
    val hasSubscription get() = nodes.isNotEmpty()
    val totalBytes get() = total
    val usedBytes get() = upload + download

    // The subscription header carries no plan name, reset day or label of its own.
    val planName: String? get() = null
    val resetDay: Int? get() = null
    val trafficLabel: String? get() = null
}

/** The node list state under the name logout and the screens use. */
typealias NodeListState = SubscriptionState

/** NodeMetaSerializer typed for @Serializable(with = ...). */
@Suppress("UNCHECKED_CAST")
object NodeMetaJson : KSerializer<NodeMeta> by (NodeMetaSerializer.INSTANCE as KSerializer<NodeMeta>)
