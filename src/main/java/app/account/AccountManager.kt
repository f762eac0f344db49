/*
 * Keeps the signed-in account's state in observable flows, seeded at construction from a JSON
 * snapshot on disk and refreshed from the API. refreshAccount fetches the user, subscription and
 * plans concurrently, and findSaleOffer may merge the current plan into the sale list. The results
 * are written only while syncRunner.generation still equals the value read at the start. The
 * single-resource refresh methods go through runRequest and that same runner. Cancellation and
 * AuthException always reach the caller, while other failures become a failed Result, and
 * persistAccount writes four of the flows back to the snapshot file.
 */
package app.account

import app.giftcard.UserCommConfig
import app.support.ReplyTracker
import app.api.ApiClient
import app.api.Plan
import app.api.PlanPeriod
import app.api.ProfileInfo
import app.api.SessionInfo
import app.api.Subscription
import app.api.UserInfo
import app.log.DebugLog
import app.network.ApiException
import app.network.AuthException
import app.panel.JsonCodec
import app.network.ServerClock
import app.text.Texts
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import model.PaymentMethod
import net.norvidex.app.NorvidexApp

class AccountManager(app: NorvidexApp, val api: ApiClient) {
    /**
     * Read once in init and rewritten by persistAccount; it holds only user, subscription, sale
     * offers and selected plan.
     */
    private val accountFile = File(app.filesDir, "account.json")

    val userFlow = MutableStateFlow<UserInfo?>(null)
    @JvmField
    val subscription = MutableStateFlow<Subscription?>(null)
    val saleOffers = MutableStateFlow<List<Plan>>(emptyList())
    val selectedPlanId = MutableStateFlow<Int?>(null)
    @JvmField
    val plans = MutableStateFlow<List<Plan>>(emptyList())
    val notices = MutableStateFlow<List<Notice>>(emptyList())
    val orders = MutableStateFlow<List<JsonObject>>(emptyList())
    val sessionFlow = MutableStateFlow(SessionInfo())
    val profileFlow = MutableStateFlow(ProfileInfo())
    val servers = MutableStateFlow<List<JsonObject>>(emptyList())
    val tickets = MutableStateFlow<List<model.Ticket>>(emptyList())
    /** The panel's user/comm/config (currency, withdrawal methods); the invite page fetches it. */
    @JvmField
    val settings = MutableStateFlow(UserCommConfig())
    val inviteInfo = MutableStateFlow<Map<String, JsonElement>>(emptyMap())
    val localState = StateCache()
    val pendingAction = MutableStateFlow<String?>(null)
    @JvmField
    val paymentMethods = MutableStateFlow<List<PaymentMethod>>(emptyList())
    /** The user flow under the name the gift-card and reset screens read. */
    @JvmField
    val account = userFlow
    private val popupNotice = MutableStateFlow<Notice?>(null)
    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading
    private val lastSyncSucceeded = MutableStateFlow(true)
    val syncSucceeded: StateFlow<Boolean> = lastSyncSucceeded
    private val syncError = MutableStateFlow<String?>(null)
    val lastError: StateFlow<String?> = syncError

    init {
        // A missing file, for example on first launch, or undecodable JSON is swallowed, so every
        // flow keeps its default.
        runCatching {
            JsonCodec.json.decodeFromString(AccountSnapshot.serializer(), accountFile.readText())
        }.getOrNull()?.let {
            userFlow.value = it.user; subscription.value = it.subscription
            saleOffers.value = it.saleOffers; selectedPlanId.value = it.selectedPlanId
        }
    }

    /** 请求批次；同步结果仅在批次未变化时写入。 */
    private val syncRunner = RequestRunner()

    fun popupNoticeFlow(): MutableStateFlow<Notice?> = popupNotice

    // The names NorvidexApp.logout uses for the state above.
    val generation get() = syncRunner.counter
    val cacheFile get() = accountFile
    val profile get() = subscription
    val userInfo get() = userFlow
    val activeEntryId get() = selectedPlanId
    val entries get() = saleOffers
    val extras get() = inviteInfo
    val cache get() = localState
    val connections get() = servers
    val traffic get() = popupNotice
    val stale get() = lastSyncSucceeded

    // The support screens' names: the user flow and the ticket list's last error.
    val user get() = userFlow
    val chatSettings get() = userFlow // the name PasswordChanger reads
    val ticketsError = MutableStateFlow<String?>(null)
    val replyTracker = ReplyTracker

    /** Re-reads the snapshot on disk; NorvidexApp.onCreate blocks on it. */
    suspend fun loadCache() {
        withContext(Dispatchers.IO) {
            runCatching { JsonCodec.json.decodeFromString(AccountSnapshot.serializer(), accountFile.readText()) }.getOrNull()
        }?.let {
            userFlow.value = it.user; subscription.value = it.subscription
            saleOffers.value = it.saleOffers; selectedPlanId.value = it.selectedPlanId
        }
    }

    /** The account refresh NorvidexApp.refreshAccount runs. */
    suspend fun fetchProfile(): Result<Unit> = refreshAccount()

    /**
     * 当前套餐不在售卖列表中、允许续费且仍有流量未过期时，单独查询该套餐，
     * 若其含有非重置类价格则补入列表，并返回其 ID。
     */
    suspend fun findSaleOffer(onSale: List<Plan>, currentSubscription: Subscription?): Pair<List<Plan>, Int?> {
        // Server time in seconds: the clock offset in milliseconds is added to local milliseconds,
        // then divided by 1000, so an offset of 2_000 and a local time of 10_000 give 12.
        val now = (ServerClock.offset.value + System.currentTimeMillis()) / 1000

        val planId = currentSubscription?.planId
        val plan = currentSubscription?.plan
        // The result is null when there is no plan, when the plan is already on sale, or when
        // renew is 0. Otherwise it is null when transferEnable is at most 0 or the plan has
        // expired; for example, expiredAt 100 with now 150 gives null, while a null or 0 expiredAt
        // counts as no expiry.
        val trackedId = if (planId == null || plan == null || onSale.any { it.id == planId }) {
            null
        } else if (plan.renew != 0) {
            val expires = currentSubscription.expiredAt
            if (currentSubscription.transferEnable <= 0L || expires != null && expires > 0L && expires <= now) null else planId
        } else {
            null
        }
        if (trackedId == null) return onSale to null

        // Any fetch failure other than cancellation or auth counts as "no offer", so the refresh
        // still succeeds with the plain sale list.
        val detail = try {
            api.fetchSaleOffer(trackedId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: AuthException) {
            throw error
        } catch (error: Exception) {
            null
        }

        // The reply must carry the requested id and at least one price whose period is not RESET;
        // an accepted offer goes to the front of the list.
        val offer = detail?.takeIf { it.id == trackedId && it.prices().any { price -> price.first != PlanPeriod.RESET } }
        if (offer == null) return onSale to null
        return (listOf(offer) + onSale) to trackedId
    }

    /**
     * Checks run in order: UNKNOWN before anything is loaded, NONE without a plan, then EXPIRED,
     * then EXHAUSTED. For example, total 100 with upload 60 and download 40 gives EXHAUSTED, while
     * a total of 0 or less skips the traffic check.
     */
    fun subscriptionStatus(): SubscriptionStatus {
        val now = (ServerClock.offset.value + System.currentTimeMillis()) / 1000
        val value = subscription.value ?: return SubscriptionStatus.UNKNOWN
        if (value.planId == null || value.plan == null) return SubscriptionStatus.NONE
        val expires = value.expiredAt
        if (expires != null && expires in 1L..now) return SubscriptionStatus.EXPIRED
        val total = value.transferEnable
        if (total > 0L && value.upload + value.download >= total) return SubscriptionStatus.EXHAUSTED
        return SubscriptionStatus.ACTIVE
    }

    /**
     * Reports Result.success once syncRunner.run returns; other exceptions become Result.failure,
     * but cancellation and auth errors are rethrown.
     */
    suspend fun <T> runRequest(request: suspend () -> T, onSuccess: (T) -> Unit): Result<Unit> {
        try {
            syncRunner.run(request, onSuccess)
        } catch (error: CancellationException) {
            throw error
        } catch (error: AuthException) {
            throw error
        } catch (error: Exception) {
            return Result.failure(error)
        }
        return Result.success(Unit)
    }

    suspend fun refreshAccount(): Result<Unit> {
        // The generation is captured before any request starts and is compared again after the
        // fetches and in the error path.
        val generation = syncRunner.generation
        loading.value = true
        try {
            coroutineScope {
                val user = async { api.fetchUser() }
                val subscriptionInfo = async { api.fetchSubscription() }
                val planList = async { api.fetchPlans() }
                // The plan and subscription results are awaited here while the user request may
                // still be running. If any async call throws, coroutineScope cancels the others
                // and the exception reaches the catch below.
                val (onSale, trackedPlanId) = findSaleOffer(planList.await(), subscriptionInfo.await())
                if (generation == syncRunner.generation) {
                    userFlow.value = user.await()
                    subscription.value = subscriptionInfo.await()
                    plans.value = planList.await()
                    saleOffers.value = onSale
                    selectedPlanId.value = trackedPlanId
                }
            }
            // Success flags and the snapshot are updated only for a batch that was not superseded.
            if (generation == syncRunner.generation) {
                lastSyncSucceeded.value = true
                syncError.value = null
                persistAccount()
            }
            return Result.success(Unit)
        } catch (error: CancellationException) {
            throw error
        } catch (error: AuthException) {
            throw error
        } catch (error: Exception) {
            // A failure from a superseded batch is reported as success and leaves the error flows
            // untouched.
            if (generation != syncRunner.generation) return Result.success(Unit)
            lastSyncSucceeded.value = false
            // For serialization errors, only the first line of the message is kept, cut to 120
            // characters, after a localized prefix.
            syncError.value = when (error) {
                is ApiException -> error.message
                is SerializationException ->
                    Texts.localize("数据格式不兼容：") + (error.message ?: "").lineSequence().first().take(120)
                else -> error.message ?: error.javaClass.simpleName
            }
            DebugLog.log("套餐同步失败：${syncError.value}")
            return Result.failure(error)
        } finally {
            // Runs on every exit, including cancellation and auth errors.
            loading.value = false
        }
    }

    /**
     * User and subscription are part of the snapshot, so these two refreshes persist it; the
     * others below do not.
     */
    suspend fun refreshUser(): Result<Unit> =
        runRequest({ api.fetchUser() }) { userFlow.value = it; persistAccount() }

    suspend fun refreshSubscription(): Result<Unit> =
        runRequest({ api.fetchSubscription() }) { subscription.value = it; persistAccount() }

    suspend fun refreshPlans(): Result<Unit> =
        runRequest({ api.fetchPlans() }) { plans.value = it }

    /**
     * Elements that parseNotice rejects are dropped, not treated as failures.
     */
    suspend fun refreshNotices(): Result<Unit> =
        runRequest({ api.fetchNotices() }) { notices.value = it.mapNotNull { element -> parseNotice(element) } }

    suspend fun refreshOrders(): Result<Unit> =
        runRequest({ api.fetchOrders() }) { orders.value = it }

    suspend fun refreshServers(): Result<Unit> =
        runRequest({ api.fetchServers() }) { servers.value = it }

    /** The ticket list's error line shows the last refresh's failure. */
    suspend fun refreshTickets(): Result<Unit> =
        runRequest({ api.fetchTickets() }) { tickets.value = it }.also { ticketsError.value = it.exceptionOrNull()?.message }

    suspend fun refreshInvite(): Result<Unit> =
        runRequest({ api.fetchInvite() }) { inviteInfo.value = it }

    suspend fun refreshCommConfig(): Result<Unit> =
        runRequest({ api.fetchCommConfig() }) { settings.value = it }

    suspend fun refreshPaymentMethods(): Result<Unit> =
        runRequest({ api.fetchPaymentMethods() }) { paymentMethods.value = it }

    fun persistAccount() {
        // 保存到本地前清空令牌
        val snapshot = AccountSnapshot(
            userFlow.value,
            subscription.value?.copy(token = ""),
            saleOffers.value,
            selectedPlanId.value
        )
        // A write failure is ignored, so the flows can differ from the file.
        runCatching {
            accountFile.writeText(JsonCodec.json.encodeToString(AccountSnapshot.serializer(), snapshot))
        }
    }

    companion object {
        /** 解析公告 JSON；缺少标题时返回 null，缺少正文时正文为空串。 */
        @JvmStatic
        fun parseNotice(element: JsonElement?): Notice? {
            val json = element as? JsonObject ?: return null
            // A JsonNull or absent title makes contentOrNull or the lookup yield null, so the
            // notice is skipped.
            val title = json["title"]?.jsonPrimitive?.contentOrNull ?: return null
            val body = json["body"]?.jsonPrimitive?.contentOrNull
            return Notice(json["id"]?.jsonPrimitive?.intOrNull ?: 0, title, body ?: "")
        }
    }
}
