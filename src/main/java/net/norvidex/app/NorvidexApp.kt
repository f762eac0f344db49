/*
 * Application entry point that builds the app-wide services in onCreate, sets up the sing-box core
 * through Libbox and Mobile, and exposes panel request, account refresh, subscription sync and
 * logout helpers to the rest of the app. Every request goes through request, which turns
 * exceptions into a Result and triggers logout through onUnauthorized when the login has expired.
 * logout clears state held by SessionManager, AccountManager, SubscriptionRepository and WebView
 * storage. All lateinit services are assigned in onCreate in dependency order, and other code
 * reaches them through the companion's instance.
 */
package net.norvidex.app

import app.account.AccountManager
import app.config3.ApiConfig
import app.config3.BoardType
import app.control.AppFlags
import app.control.LogCollector
import app.control.NodeAutoSelector
import app.control.ServiceCommandHandler
import app.control.ServiceState
import app.control.VpnManager
import core.AppContainer
import app.giftcard.EmptyConnectionList
import app.giftcard.GiftCardRemoteSource
import app.giftcard.GiftCardSource
import model.AppConfigData
import app.panel.DomainManager
import app.panel.HttpStatusException
import app.panel.JsonCodec
import app.panel.LoginExpiredException
import session.SessionManager
import settings.AppConfig
import settings.PrefsStore
import app.subscription.NodeListState
import app.session.AppLifecycleObserver
import app.subscription.SubscriptionRepository
import app.i18n.Translator
import app.tile.AppInitializer
import app.tile.VpnWidgetSnapshot
import tile.TileHost
import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.lifecycle.ProcessLifecycleOwner
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.SetupOptions
import io.nekohasekai.mobile.Mobile
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Application 单例入口：装配全局服务，并在启动时初始化 sing-box 核心。
 */
class NorvidexApp : Application() {

    // ── 全局服务 ──────────────────────────────────────────────────────────────

    lateinit var session: SessionManager
    /**
     * Built in onCreate from ApiConfig.boardType, so the concrete class is GiftCardSource or
     * GiftCardRemoteSource.
     */
    lateinit var panel: GiftCardSource
    lateinit var subscription: SubscriptionRepository
    lateinit var account: AccountManager
    lateinit var appConfig: AppConfig
    lateinit var domains: DomainManager
    lateinit var prefs: PrefsStore

    /** The same services under the names other parts of the app use. */
    val settingsStore get() = prefs
    val accountStore get() = account
    val mirrorStore get() = appConfig
    val subscriptionRepository get() = subscription
    val profileRepository get() = subscription
    fun profileRepository() = subscription
    val appContext: Context get() = applicationContext

    // ── 状态 ─────────────────────────────────────────────────────────────────

    @Volatile var initialized = false

    /** 应用级协程作用域，生命周期与进程一致 */
    @JvmField
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmField
    var pendingJob: Job? = null

    /**
     * Created on first access. The services receive it through lambdas, so they do not force it
     * into existence while they are being built.
     */
    val lazyRequestRunner: LazyRequestRunner<Boolean> by lazy { LazyRequestRunner() }

    private val lifecycleObserver = AppLifecycleObserver(this)

    var ready = false
        private set

    @Volatile var syncing = false

    var foreground = false

    private val _selectedNodeId = MutableStateFlow<String?>(null)
    /**
     * Read-only view of _selectedNodeId, so callers can observe the value but cannot set it.
     */
    val selectedNodeIdFlow: StateFlow<String?> = _selectedNodeId

    /** What the home-screen widget shows, as AppInitializer last built it. */
    val widgetSnapshot = MutableStateFlow<VpnWidgetSnapshot?>(null)

    fun updateWidgets(snapshot: VpnWidgetSnapshot) {
        widgetSnapshot.value = snapshot
    }

    // ── 请求 / 登录态 ─────────────────────────────────────────────────────────

    /**
     * 执行一次面板请求：登录失效时按发起请求时的 token 判断是否登出；
     * 其他异常记入日志（1..499 且无 cause 的 HTTP 状态错误除外）并作为失败返回。
     */
    @JvmName("request")
    suspend fun <T> request(block: suspend () -> T): Result<T> {
        // The token is captured before the block runs, so onUnauthorized can tell whether the
        // login that failed is still the current one.
        val token = session.token.value
        return try {
            Result.success(block())
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into an ordinary failure
            // Result.
            throw e
        } catch (e: LoginExpiredException) {
            onUnauthorized(token)
            Result.failure(e)
        } catch (e: Exception) {
            // Only plain HTTP status errors with codes 1..499 are left out of the log. For
            // example, 404 with no cause is not logged, while 500, code 0, or any status error
            // that has a cause is logged.
            if (e !is HttpStatusException || e.cause != null || e.code < 1 || e.code >= 500) {
                LogCollector.log("\u8bf7\u6c42\u5931\u8d25\uff1a" + (e.message ?: e.javaClass.simpleName))
            }
            Result.failure(e)
        }
    }

    /** 拉取账户资料，成功返回 true；登录失效时按需登出并返回 false */
    suspend fun refreshAccount(): Boolean {
        val token = session.token.value
        return try {
            account.fetchProfile().isSuccess
        } catch (e: LoginExpiredException) {
            onUnauthorized(token)
            false
        }
    }

    /**
     * request turns failures into a Result, so the returned Job completes normally even when the
     * refresh fails. Callers can join it to wait for the sync.
     */
    fun syncSubscription(force: Boolean): Job = appScope.launch {
        request { subscription.refresh(force) }
    }

    /** The names the screens use for refreshAccount, syncSubscription and the account holder. */
    suspend fun isSessionValid() = refreshAccount()
    fun startSync(force: Boolean) = syncSubscription(force)
    fun store(): AccountManager = account
    fun account() = account
    fun accounts() = account
    fun accountManager() = account
    fun config() = appConfig
    fun session() = session
    /** The chat identifies the user only while the login session is active. */
    fun preferences() = session
    /** The preferences store, which the screens' reducers go to. */
    val store get() = prefs
    /** request under the screens' name; no retry exists. */
    suspend fun <T> fetchWithRetry(block: suspend () -> T): Result<T> = request(block)
    /** The screens' event bus: events are reducers of the preferences. */
    fun events() = app.ui.EventBus { prefs.dispatch(it) }
    /** Panel features: the panel's tickets need a login. */
    fun features() = this
    fun ticketsEnabled() = session.isLoggedIn()

    /** 登出：停止 VPN，清除会话、账户与订阅缓存以及网页 / 客服数据 */
    suspend fun logout(expired: Boolean) {
        // The VPN is stopped before the session and caches are cleared.
        VpnManager.stop(this)
        session.logout(
            if (expired) Translator.translate("\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u3002\u53ef\u80fd\u5728\u5176\u4ed6\u8bbe\u5907\u4e0a\u4fee\u6539\u4e86\u5bc6\u7801\u3002")
            else null
        )

        val accountManager = account
        // The generation counter is incremented before any account field is cleared.
        accountManager.generation.value++
        accountManager.cacheFile.delete()
        accountManager.profile.value = null
        accountManager.userInfo.value = null
        val activeId = accountManager.activeEntryId.value
        if (activeId != null) {
            // Only the active entry is removed from entries. If there is no active id, the list is
            // left as it is.
            accountManager.entries.value = accountManager.entries.value.filter { it.id != activeId }
        }
        accountManager.activeEntryId.value = null
        accountManager.orders.value = emptyList()
        accountManager.plans.value = emptyList()
        accountManager.notices.value = emptyList()
        accountManager.extras.value = emptyMap()
        val cache = accountManager.cache
        // The map is cleared while holding the lock on the cache object itself.
        synchronized(cache) {
            cache.map.clear()
        }
        accountManager.connections.value = EmptyConnectionList()
        accountManager.tickets.value = emptyList()
        accountManager.traffic.value = null
        accountManager.stale.value = true

        val subscriptionRepository = subscription
        subscriptionRepository.generation.value++
        subscriptionRepository.cacheFile.delete()
        subscriptionRepository.metaFile.delete()
        subscriptionRepository.state.value = NodeListState()

        // WebView cleanup runs inside runCatching, so a failure there cannot stop the rest of
        // logout.
        runCatching {
            WebStorage.getInstance().deleteAllData()
            CookieManager.getInstance().removeAllCookies(null)
        }
        runCatching {
            AppContainer.app().getSharedPreferences("support_chat", 0).edit().clear().apply()
        }
    }

    /** 仅当当前 token 仍是发起请求时的 token 才登出，避免误登出新会话 */
    suspend fun onUnauthorized(token: String?) {
        // Suppose a request starts with token A and the user logs in again with token B before it
        // fails. The tokens differ, so the new session is kept.
        if (session.token.value == token) {
            logout(true)
        }
    }

    // ── onCreate ─────────────────────────────────────────────────────────────

    override fun onCreate() {
        super.onCreate()
        // instance is set before anything else, so code that reaches the app through the companion
        // during setup finds it.
        instance = this

        // ── 服务 ──────────────────────────────────────────────────────────

        session      = SessionManager(this)
        domains      = DomainManager(this)
        // domains must already exist here. The runner is passed as a lambda, not a value.
        panel        = run { val runner = { lazyRequestRunner }; when (ApiConfig.boardType) { BoardType.XIAOV2BOARD -> GiftCardSource(domains, runner); BoardType.XBOARD -> GiftCardRemoteSource(domains, runner) } }
        appConfig    = AppConfig().also { config ->
            config.domains = domains
            config.configFile = File(filesDir, "app_config.json")
            // 读取失败时使用默认配置
            val loaded = runCatching {
                // If the file is missing or the JSON cannot be decoded, runCatching falls back to
                // a default AppConfigData. config and mutableConfig refer to the same flow.
                JsonCodec.json.decodeFromString(AppConfigData.serializer(), config.configFile.readText())
            }.getOrDefault(AppConfigData())
            // The screens read this flow as a MutableStateFlow.
            @Suppress("UNCHECKED_CAST")
            config.mutableConfig = MutableStateFlow<AppConfigData>(loaded)
            config.config = config.mutableConfig
        }
        subscription = SubscriptionRepository(this, panel) { prefs.read() }
        prefs        = PrefsStore(this)
        // prefs must be built before this line, because the language comes from the stored
        // preferences.
        Translator.setLanguage(prefs.read().language)
        account      = AccountManager(this, panel)

        // ── sing-box 核心初始化 ────────────────────────────────────────────

        val commandSecret = ByteArray(16).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }

        // commandSecret is 16 random bytes written as two hex digits each, giving a 32-character
        // string.
        val setupOptions = SetupOptions().apply {
            basePath         = filesDir.absolutePath
            workingPath      = File(filesDir, "box").absolutePath
            tempPath         = cacheDir.absolutePath
            // This is true below API 26 and from API 28 upward, and false only for API 26 and 27.
            fixAndroidStack  = android.os.Build.VERSION.SDK_INT < 26 ||
                               android.os.Build.VERSION.SDK_INT >= 28
            commandServerListenPort = 0
            commandServerSecret     = commandSecret
            logMaxLines      = 500
            debug            = false
            oomKillerEnabled = true
            crashReportSource     = "Application"
            appVersion = "11"
            appMarketingVersion = "1.6.5"
        }
        Libbox.setup(setupOptions)

        // 清理 sing-box 工作目录中的过期文件
        val boxDir = File(filesDir, "box")
        AppFlags.staleBoxFiles.forEach { name ->
            runCatching { File(boxDir, name).deleteRecursively() }
        }

        // 核心组件版本必须与客户端一致，否则跳过依赖核心的初始化
        val rawVersion = Mobile.version()
        // The core's version must equal 14L exactly. Any other value only logs a message and turns
        // off the core-dependent setup in the blocks that follow.
        AppFlags.coreCompatible = rawVersion == 14L
        if (rawVersion != 14L) {
            LogCollector.log(String.format("\u7ec4\u4ef6\u7248\u672c\u4e0d\u5339\u914d\uff08%d / %d\uff09\uff0c\u8bf7\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c", rawVersion, 14L))
        }
        if (AppFlags.coreCompatible) {
            Mobile.setProtector { fd -> VpnManager.protect(fd) }
        }
        if (AppFlags.coreCompatible) {
            runCatching { Mobile.setTLSHelloFile(File(noBackupFilesDir, "tls_hello.json").absolutePath) }
        }
        if (AppFlags.coreCompatible) {
            LogCollector.commandHandler = ServiceCommandHandler(3)
        }

        // appScope uses Dispatchers.Main.immediate, so when onCreate runs on the main thread this
        // coroutine starts right away, up to its first suspension, before loadCache below.
        appScope.launch {
            if (session.isLoggedIn()) refreshAccount()
        }

        // Blocks the main thread until the account cache has been loaded.
        runBlocking { account.loadCache() }

        // 自动选点：恢复上次保存的节点 ID
        NodeAutoSelector.prefs = getSharedPreferences("autopick", 0)
        // Restores the node id saved under "pick". If nothing was saved, the value is null.
        NodeAutoSelector.selectedNode.value = NodeAutoSelector.prefs?.getString("pick", null)

        listOf("run-trail.txt", "run-trail-prev.txt").forEach { name ->
            runCatching { File(filesDir, name).delete() }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        // Tile 冷启动初始化
        val app = AppContainer.app()
        // Runs on TileHost's scope instead of appScope.
        TileHost.scope.launch {
            AppInitializer(
                app,
                this@NorvidexApp,
            ).initialize()
        }
    }

    companion object {
        lateinit var instance: NorvidexApp

        val context: Context get() = instance

        @JvmStatic
        fun get() = instance

        /**
         * 服务已启动且订阅超过 30 分钟未更新时，检查订阅是否已在其他设备重置；
         * 若已重置则刷新账户资料并强制同步订阅。
         */
        @JvmStatic
        suspend fun refreshSubscriptionIfStale(app: NorvidexApp) {
            // Returns early unless the user is logged in, the VPN is STARTED, no fetch is running,
            // and at least 1,800,000 ms (30 minutes) have passed since the last update. For
            // example, an update 20 minutes ago gives 1,200,000, which is below the limit, so the
            // check is skipped.
            if (!app.session.isLoggedIn() ||
                VpnManager.state.value != ServiceState.STARTED ||
                System.currentTimeMillis() - app.subscription.lastUpdateTime < 1800000L ||
                app.subscription.isFetching.value
            ) return

            val result = app.request { app.subscription.checkRemoteReset() }
            // A failed check counts the same as "no reset" and does nothing.
            if (!result.getOrDefault(false)) return

            LogCollector.log("\u8ba2\u9605\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u91cd\u7f6e\uff0c\u6b63\u5728\u66f4\u65b0\u8282\u70b9")
            // The account refresh runs in its own coroutine and is not awaited. Only the forced
            // subscription sync is joined.
            app.appScope.launch { app.refreshAccount() }
            app.syncSubscription(true).join()
        }
    }

}
