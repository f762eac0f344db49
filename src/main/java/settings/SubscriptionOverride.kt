package settings

import kotlinx.serialization.Serializable

/** A custom host for the subscription address: used instead of the panel's, or only after it. */
@Serializable
data class SubscriptionOverride(
    val enabled: Boolean = false,
    val baseUrl: String = "",
    val fallbackOnly: Boolean = false,
)
