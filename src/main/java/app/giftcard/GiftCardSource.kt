/*
 * The panel API client. post sends form parameters, request sends them as a query;
 * both unwrap the panel's {"data": ...} envelope and decode it. The fetch* calls are the account
 * reads AccountManager makes. This class serves the board type whose gift cards can only be
 * redeemed; GiftCardRemoteSource adds the check for the other one.
 */
package app.giftcard

import app.api.Plan
import app.api.Subscription
import app.api.UserInfo
import app.api.UserInfoJson
import app.config3.ApiConfig
import app.i18n.Translator
import app.panel.DomainManager
import app.panel.HttpStatusException
import app.panel.PanelClient
import app.panel.JsonCodec
import java.net.URLEncoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import model.PaymentMethod
import net.norvidex.app.LazyRequestRunner
import net.norvidex.app.NorvidexApp

open class GiftCardSource(
    val domainManager: DomainManager,
    val requestRunner: () -> LazyRequestRunner<Boolean>,
) {
    open val isRedeemableOnly: Boolean
        get() = true

    /** This board type has no gift-card preview; callers check isRedeemableOnly first. */
    open suspend fun checkGiftCard(code: String): GiftCardInfo =
        throw UnsupportedOperationException("gift-card check is not offered by this panel")

    open suspend fun redeemGiftCard(code: String): JsonElement =
        post("user/redeemgiftcard", JsonElement.serializer(), arrayOf("giftcard" to code), true)

    suspend fun <T> post(path: String, deserializer: DeserializationStrategy<T>, params: Array<Pair<String, String>>, secure: Boolean): T =
        decode(deserializer, send("POST", path, formEncode(params), secure))

    suspend fun <T> request(path: String, deserializer: DeserializationStrategy<T>, params: Array<Pair<String, String>>, secure: Boolean): T {
        val query = formEncode(params)
        return decode(deserializer, send("GET", if (query.isEmpty()) path else "$path?$query", null, secure))
    }

    /** The traffic-reset order for a plan: a reset_price order, paid on the payment screen. */
    suspend fun saveResetOrder(planId: Int): OrderResult =
        Order(post("user/order/save", JsonPrimitive.serializer(), arrayOf("plan_id" to planId.toString(), "period" to "reset_price"), true).content)

    /**
     * One panel call returning the reply text; secure calls carry the session token. The domains
     * are tried in DomainManager's order, then the ones its TXT records publish, until one answers
     * (a status is an answer); it is kept.
     */
    protected open suspend fun send(method: String, path: String, body: String?, secure: Boolean): String {
        val token = if (secure) NorvidexApp.instance.session.token.value else null
        var failure: HttpStatusException? = null
        for (domains in listOf(suspend { domainManager.domains() }, suspend { domainManager.discovered() })) {
            for (domain in domains()) {
                try {
                    return PanelClient.request(domain, method, "${ApiConfig.apiPath}/$path", domain.startsWith("https"), token, body)
                        .also { domainManager.save(domain) }
                } catch (e: HttpStatusException) {
                    if (e.code != 0) throw e
                    failure = e
                }
            }
        }
        throw failure ?: HttpStatusException(0, Translator.translate("无法连接服务器"))
    }

    private fun <T> decode(deserializer: DeserializationStrategy<T>, text: String): T {
        val root = JsonCodec.json.parseToJsonElement(text)
        return JsonCodec.json.decodeFromJsonElement(deserializer, (root as? JsonObject)?.get("data") ?: root)
    }

    private fun formEncode(params: Array<Pair<String, String>>): String =
        params.joinToString("&") { (key, value) -> URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") }

    suspend fun fetchUser(): UserInfo =
        request("user/info", UserInfoJson, emptyArray(), true)

    suspend fun fetchSubscription(): Subscription =
        request("user/getSubscribe", Subscription.serializer(), emptyArray(), true)

    /** The user's subscription, as SubscriptionRepository asks for it (account.AccountRepository). */
    suspend fun requireUser(): Subscription = fetchSubscription()

    suspend fun fetchPlans(): List<Plan> =
        request("user/plan/fetch", ListSerializer(Plan.serializer()), emptyArray(), true)

    /** One plan by id, whether or not it is on sale. */
    suspend fun fetchSaleOffer(planId: Int): Plan =
        request("user/plan/fetch", Plan.serializer(), arrayOf("id" to planId.toString()), true)

    suspend fun fetchNotices(): List<JsonElement> =
        request("user/notice/fetch", ListSerializer(JsonElement.serializer()), emptyArray(), true)

    suspend fun fetchOrders(): List<JsonObject> =
        request("user/order/fetch", ListSerializer(JsonObject.serializer()), emptyArray(), true)

    suspend fun fetchServers(): List<JsonObject> =
        request("user/server/fetch", ListSerializer(JsonObject.serializer()), emptyArray(), true)

    suspend fun fetchTickets(): List<model.Ticket> =
        request("user/ticket/fetch", ListSerializer(model.Ticket.serializer()), emptyArray(), true)

    suspend fun fetchInvite(): Map<String, JsonElement> =
        request("user/invite/fetch", JsonObject.serializer(), emptyArray(), true)

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCommConfig(): UserCommConfig =
        request("user/comm/config", UserCommConfigSerializer.instance as DeserializationStrategy<UserCommConfig>, emptyArray(), true)

    suspend fun fetchPaymentMethods(): List<PaymentMethod> =
        request("user/order/getPaymentMethod", ListSerializer(JsonObject.serializer()), emptyArray(), true).map {
            PaymentMethod(it.getNonBlankString("id")?.toDoubleOrNull()?.toInt() ?: 0, it.getNonBlankString("name").orEmpty())
        }
}
