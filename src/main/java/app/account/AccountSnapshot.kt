package app.account

import app.api.Plan
import app.api.Subscription
import app.api.UserInfo
import app.api.UserInfoJson
import kotlinx.serialization.Serializable

/** The part of AccountManager's state kept in account.json. */
@Serializable
data class AccountSnapshot(
    @Serializable(with = UserInfoJson::class) val user: UserInfo? = null,
    val subscription: Subscription? = null,
    val saleOffers: List<Plan> = emptyList(),
    val selectedPlanId: Int? = null,
)
