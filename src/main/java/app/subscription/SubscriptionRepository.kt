/*
 * Keeps the subscription's node list and usage state on disk and in observable flows, and
 * refreshes them from the network. updateIfDue drives a refresh: under updateLock it builds
 * candidate URLs with buildSubscriptionUrls, takes the first that answers through fetchNodes,
 * decrypts and decodes the body, then writes the raw body to cacheFile and the parsed
 * SubscriptionState to stateFile before publishing it in stateFlow. Readers such as
 * getCachedConfig and loadCachedNodes decrypt cacheFile again on every call through
 * decryptPayload. The GenerationCounter is read before slow work and compared afterwards, so a
 * change in between discards the result instead of saving it.
 */
package app.subscription

import account.AccountRepository
import account.UserInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import app.config3.ApiConfig
import config.KeyMaterial
import encoding.Base64Chars
import i18n.Localizer
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import net.norvidex.app.NorvidexApp
import network.AccountStatusException
import network.ApiException
import network.NativeHttp
import network.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okio.ByteString.Companion.decodeBase64
import settings.AppSettings
import state.GenerationCounter
import util.awaitResponse
import util.decryptSubscription
import util.readBodyText

/** 订阅缓存与更新入口（非强制更新 60 秒节流）。 */
class SubscriptionRepository(
    app: NorvidexApp,
    val api: AccountRepository,
    val settingsProvider: () -> AppSettings,
) {

    /**
     * Start time of the last update attempt, stamped even when the fetch then fails, so a
     * non-forced call within 60 seconds of any attempt returns false without fetching.
     */
    @Volatile var lastUpdateTime = 0L
    /**
     * Set after each successful update and after each refreshIfChanged check whose generation did
     * not change.
     */
    @Volatile var lastRefreshTime = 0L

    /**
     * Holds the fetched body as received, before decryptPayload, so each read decrypts it again.
     */
    val cacheFile: File
    /**
     * JSON-serialised SubscriptionState, rewritten after a successful update and when
     * refreshIfChanged backfills a token hash.
     */
    val stateFile: File

    init {
        val dir = File(app.filesDir, "sub")
        dir.mkdirs()
        cacheFile = File(dir, "sub.bin")
        stateFile = File(dir, "state.json")
    }

    /** 更新互斥：强制更新等待，普通更新在已有更新时直接跳过。 */
    val updateLock = Mutex()

    /** 代数计数：更新前后取值不同则丢弃本次结果。 */
    val sequence = GenerationCounter()

    /**
     * Seeded from stateFile on the constructing thread; a missing or unparsable file gives a
     * default SubscriptionState instead of failing construction.
     */
    val stateFlow = MutableStateFlow(
        runCatching {
            NetworkModule.json.decodeFromString(
                SubscriptionState.serializer(),
                stateFile.readText(),
            )
        }.getOrDefault(SubscriptionState()),
    )
    val stateView: StateFlow<SubscriptionState> = stateFlow

    /**
     * True only while an update that passed the throttle and lock checks is running; updateIfDue
     * clears it in its finally block.
     */
    val loadingFlag = MutableStateFlow(false)
    val loadingView: StateFlow<Boolean> = loadingFlag

    /** The same members under the names NorvidexApp, the widget and the control layer use. */
    val generation get() = sequence
    val metaFile get() = stateFile
    val state get() = stateFlow
    val flow get() = stateView
    val isFetching get() = loadingView
    suspend fun refresh(force: Boolean) = updateIfDue(force)
    suspend fun checkRemoteReset() = refreshIfChanged()

    /** The cached payload's node outbounds and profile: what the VPN service builds its config from. */
    fun getCachedConfig(): Pair<List<JsonObject>, SubscriptionProfile> {
        // Code 0 marks an error without an HTTP status; decryption failures in decryptPayload also
        // surface from here as ApiException.
        if (!cacheFile.exists()) throw ApiException(0, Localizer.localize("当前没有可用节点"))
        return parsePayload(decryptPayload(cacheFile.readText()))
    }
    /**
     * load and loadOutbounds move the blocking file read and decryption onto the IO dispatcher.
     */
    suspend fun load() = withContext(Dispatchers.IO) { getCachedConfig() }
    suspend fun loadOutbounds() = load()

    suspend fun loadCachedNodes() = withContext(Dispatchers.IO) {
        // Unlike getCachedConfig, a missing cache yields an empty list instead of throwing;
        // decryption errors still propagate.
        if (cacheFile.exists()) decodeSubscription(decryptPayload(cacheFile.readText())) else emptyList()
    }

    /**
     * Reports true only when the stored token hash is non-empty and differs from the fingerprint
     * of the account's current token.
     */
    suspend fun refreshIfChanged(): Boolean {
        // Captured before the network call in requireUser; if the counter moves meanwhile, the
        // method returns false without touching state.
        val generation = sequence.value
        val auth = api.requireUser()
        val token = SubscriptionUtils.extractToken(auth.subscribeUrl)
        val fp = SubscriptionUtils.fingerprint(token)
        if (generation == sequence.value) {
            lastRefreshTime = System.currentTimeMillis()
            if (fp.isEmpty()) return false
            val cur = stateFlow.value
            // State saved without a token hash: when it has nodes, the current fingerprint is
            // adopted as the baseline and persisted, so only later token changes count; either way
            // this call reports no change.
            if (cur.tokenHash.isEmpty()) {
                if (cur.nodes.isNotEmpty()) {
                    val updated = cur.copy(tokenHash = fp)
                    writeFileAtomically(
                        stateFile,
                        NetworkModule.json.encodeToString(SubscriptionState.serializer(), updated).toByteArray(Charsets.UTF_8),
                    )
                    stateFlow.value = updated
                }
                return false
            }
            return fp != cur.tokenHash
        }
        return false
    }

    /** 依次尝试各地址，返回首个成功的（正文, subscription-userinfo）。 */
    suspend fun fetchNodes(urls: List<String>): Pair<String, String?> {
        val errors = ArrayList<Exception>()
        // If the native client fails to initialise, every URL in this call goes through OkHttp
        // instead; the attempt is repeated on each call.
        val nativeReady = runCatching {
            NativeHttp.init(NorvidexApp.context)
            true
        }.getOrDefault(false)
        // URLs are tried in list order; the first 2xx response returns at once with its body and
        // subscription-userinfo value, and any other outcome is recorded before the next URL is
        // tried.
        for (url in urls) {
            try {
                if (nativeReady) {
                    val result = NativeHttp.fetch("subscription", url)
                    val status = result.status
                    if (status < 200 || status >= 300) {
                        throw ApiException(status, "$status")
                    }
                    return result.body to result.userInfo
                } else {
                    val request = Request.Builder().url(url).build()
                    return awaitResponse(NetworkModule.httpClient.newCall(request)).use { response ->
                        val code = response.code
                        if (!response.isSuccessful) {
                            throw ApiException(code, "$code")
                        }
                        readBodyText(response) to response.header("subscription-userinfo")
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation is not recorded as a failed URL and the loop stops.
                throw e
            } catch (e: Exception) {
                errors.add(e)
            }
        }

        (errors.lastOrNull() as? ApiException)?.takeIf { it.code > 0 }?.let { throw it }

        // Reached only when the last failure was not an HTTP error, since that one is rethrown
        // unchanged just above so updateIfDue can map a 403; an empty URL list lands here with an
        // empty summary.
        var summary = ""
        if (errors.isNotEmpty()) {
            // 每个失败归纳为一句：HTTP 状态码、匹配到的已知错误，或脱敏后的根因消息
            val reasons = errors.map { error ->
                val code = (error as? ApiException)?.code?.takeIf { it > 0 }
                if (code != null) {
                    "HTTP $code"
                } else {
                    val chain = ArrayList<String>()
                    var current: Throwable? = error
                    var depth = 0
                    // Walks at most six levels of the cause chain, stopping at a self-referencing
                    // cause, so a rule can match a class name or message from any level.
                    while (current != null && depth++ < 6) {
                        chain.add(current.javaClass.simpleName)
                        current.message?.let { chain.add(ErrorPatterns.noise.replace(it, "")) }
                        val cause = current.cause
                        current = if (cause !== current) cause else null
                    }
                    val joined = chain.joinToString(" ")
                    // The first matching rule wins, so rule order decides between overlapping
                    // patterns.
                    val rule = ErrorPatterns.rules.firstOrNull { it.first.containsMatchIn(joined) }
                    if (rule != null) {
                        rule.second
                    } else {
                        var root: Throwable = error
                        var level = 0
                        // Descends to the deepest cause that still has a message, at most six
                        // levels, as the raw reason when no rule matched.
                        while (level++ < 6) {
                            val cause = root.cause ?: break
                            if (cause === root || cause.message == null) break
                            root = cause
                        }
                        var text = root.message?.trim() ?: ""
                        // Keeps only the text after the last ': ', e.g. 'connect failed:
                        // Connection refused' becomes 'Connection refused'.
                        val colon = text.lastIndexOf(": ")
                        if (colon >= 0) {
                            text = text.substring(colon + 2)
                        }
                        val cleaned = text.trim().trimEnd('.', '。')
                        // A reason containing '://' or 'token' in any case is dropped; otherwise
                        // ErrorPatterns.secrets matches become *** and the text is cut to 60
                        // characters.
                        val reason = if (cleaned.isNotEmpty() && !cleaned.contains("://")) {
                            if (!cleaned.lowercase().contains("token")) {
                                val masked = ErrorPatterns.secrets.replace(cleaned, "***")
                                if (masked.length > 60) masked.take(60) + "" else masked
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                        reason.ifEmpty { "" }
                    }
                }
            }
            // One failure gives its reason alone; differing reasons are numbered from 1 in URL
            // order; identical reasons collapse to their count followed by the reason, e.g. three
            // URLs matching the same rule give '3' plus that rule's text.
            summary = if (reasons.size == 1) {
                "${reasons[0]}"
            } else if (reasons.any { it != reasons[0] }) {
                reasons.mapIndexed { index, reason -> "${index + 1} $reason" }.joinToString("", "", "")
            } else {
                "${reasons.size}${reasons[0]}"
            }
        }
        throw SubscriptionFetchException(summary)
    }

    fun buildSubscriptionUrls(subscription: String): List<String> {
        if (subscription.isBlank()) {
            throw ApiException(0, Localizer.localize("没有有效的订阅，请先购买套餐"))
        }
        // toHttpUrl throws IllegalArgumentException for an address it cannot parse, before any
        // template is used.
        val subscriptionUrl = subscription.toHttpUrl()
        val token = SubscriptionUtils.extractToken(subscription)

        val templateUrls = ApiConfig.subscriptionTemplates.mapNotNull { tmpl ->
            val s = tmpl.trim()
            when {
                token.isEmpty() || !s.startsWith("http://") && !s.startsWith("https://") -> null
                s.contains("{token}") -> s.replace("{token}", token)
                s.endsWith("token=") -> s + token
                s.endsWith("?") || s.endsWith("&") -> "${s}token=$token"
                s.contains("?") -> "$s&token=$token"
                else -> "$s?token=$token"
            }
        }
        val override = settingsProvider().subscriptionOverride
            .takeIf { it.enabled && !it.baseUrl.isBlank() }
        var manualUrl: String? = null
        if (override != null) {
            // 用自定义地址的协议、主机和端口替换订阅地址中的对应部分
            manualUrl = runCatching {
                val base = override.baseUrl.trimEnd('/').toHttpUrl()
                subscriptionUrl.newBuilder()
                    .scheme(base.scheme)
                    .host(base.host)
                    .port(base.port)
                    .build()
                    .toString()
            }.getOrNull()
        }

        // Templates always come first; fallbackOnly places the manual URL after the original
        // address instead of before it, and distinct keeps the first occurrence of any repeat.
        return (if (settingsProvider().subscriptionOverride.fallbackOnly) {
            templateUrls + subscription + listOfNotNull(manualUrl)
        } else {
            templateUrls + listOfNotNull(manualUrl) + subscription
        }).distinct()
    }

    /**
     * Returns true only when fresh nodes were fetched and saved; false when throttled, when a
     * non-forced call finds the lock held, or when the generation changed during the fetch. Errors
     * propagate after the loading flag is cleared and the lock released.
     */
    suspend fun updateIfDue(force: Boolean): Boolean {
        val now = System.currentTimeMillis()
        // The throttle is checked before locking, so a forced call skips it and waits on the lock
        // instead.
        if (!force && now - lastUpdateTime < 60_000L) {
            return false
        }
        if (force) {
            updateLock.lock()
        } else {
            if (!updateLock.tryLock()) return false
        }
        try {
            val generation = sequence.value
            lastUpdateTime = now
            loadingFlag.value = true
            val auth = api.requireUser()
            val fetched = try {
                fetchNodes(buildSubscriptionUrls(auth.subscribeUrl))
            } catch (e: ApiException) {
                // A 403 becomes an account-status error when the user info explains it, so callers
                // can tell a blocked account from other refusals.
                if (e.code == 403) {
                    val reason = SubscriptionUtils.blockedReason(auth)
                    throw if (reason != null) {
                        AccountStatusException(403, reason)
                    } else {
                        ApiException(403, Localizer.localize(""))
                    }
                }
                throw e
            }
            val body = fetched.first
            val userInfo = fetched.second
            if (body.isBlank()) {
                throwNoNodes(auth)
            }
            val nodes = withContext(Dispatchers.IO) { decodeSubscription(decryptPayload(body)) }
            if (nodes.isEmpty()) {
                throwNoNodes(auth)
            }
            // Checked after the slow fetch and decode but before any write, so a superseded update
            // leaves both files and stateFlow untouched.
            if (generation != sequence.value) {
                return false
            }
            writeFileAtomically(cacheFile, body.toByteArray(Charsets.UTF_8))
            // Missing usage fields default to 0; the stored token fingerprint is what
            // refreshIfChanged later compares against.
            val info = SubscriptionUtils.parseUserInfo(userInfo)
            val state = SubscriptionState(
                nodes,
                System.currentTimeMillis(),
                info["upload"] ?: 0L,
                info["download"] ?: 0L,
                info["total"] ?: 0L,
                info["expire"] ?: 0L,
                SubscriptionUtils.fingerprint(SubscriptionUtils.extractToken(auth.subscribeUrl)),
            )
            writeFileAtomically(
                stateFile,
                NetworkModule.json.encodeToString(SubscriptionState.serializer(), state).toByteArray(Charsets.UTF_8),
            )
            stateFlow.value = state
            lastRefreshTime = System.currentTimeMillis()
            return true
        } finally {
            loadingFlag.value = false
            updateLock.unlock()
        }
    }

    companion object {

        fun decryptPayload(body: String): String {
            val s = body.trim()
            // Only a trimmed body longer than 40 characters, made solely of Base64Chars characters
            // and decoding to more than 28 bytes, is treated as encrypted; anything else takes the
            // plaintext path at the end.
            if (s.length > 40 && s.none { Base64Chars.isInvalid(it) }) {
                val combined = s.decodeBase64()
                if (combined != null && combined.size > 28) {
                    // 调试器已连接或 TracerPid 非零时视为被调试
                    var debugged = true
                    // An unreadable status file or an absent TracerPid line counts as not
                    // debugged.
                    if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                        debugged = runCatching {
                            File("/proc/self/status").bufferedReader().use { reader ->
                                val tracerPid = reader.lineSequence()
                                    .firstOrNull { it.startsWith("TracerPid:") }
                                    ?.substringAfter(':')
                                    ?.trim()
                                    ?.toIntOrNull() ?: 0
                                tracerPid != 0
                            }
                        }.getOrDefault(false)
                    }
                    val key: ByteArray
                    // In the debugged case the signature lookup and key derivation below are
                    // skipped.
                    if (debugged) {
                        key = ByteArray(32)
                    } else {
                        val ctx = NorvidexApp.context
                        // The digest is cached in KeyMaterial after the first success; a failed
                        // lookup is not cached and is retried on the next call.
                        var digest = KeyMaterial.signatureDigest
                        if (digest == null) {
                            val computed = runCatching {
                                val pm = ctx.packageManager
                                // On API 28 and later a multi-signer package uses its content
                                // signers and a single signer the first entry of its certificate
                                // history; older versions use the deprecated signatures array. A
                                // null or empty result throws inside runCatching and yields null.
                                val signature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    val signing = pm.getPackageInfo(
                                        ctx.packageName,
                                        PackageManager.GET_SIGNING_CERTIFICATES,
                                    ).signingInfo!!
                                    val signers = if (signing.hasMultipleSigners()) {
                                        signing.apkContentsSigners
                                    } else {
                                        signing.signingCertificateHistory
                                    }
                                    signers!!.first()
                                } else {
                                    @Suppress("DEPRECATION")
                                    val signatures = pm.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures
                                    signatures!!.first()
                                }
                                MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                            }.getOrNull()
                            if (computed != null) {
                                KeyMaterial.signatureDigest = computed
                            }
                            digest = computed
                        }
                        // 密钥 = 两段常量异或，再与签名摘要异或
                        key = ByteArray(23)
                        for (i in 0 until 23) {
                            key[i] = (KeyMaterial.partA[i].toInt() xor KeyMaterial.partB[i].toInt()).toByte()
                        }
                        val mask = digest ?: ByteArray(32)
                        // Since i stays below 23, only the first 23 bytes of a 32-byte digest take
                        // part.
                        for (i in 0 until 23) {
                            key[i] = (key[i].toInt() xor mask[i % mask.size].toInt()).toByte()
                        }
                    }
                    // The key is wiped in finally whether decryption succeeds or fails; a
                    // DecryptionException becomes ApiException code 0 carrying its message.
                    try {
                        return String(decryptSubscription(body, key), Charsets.UTF_8)
                    } catch (e: DecryptionException) {
                        throw ApiException(0, e.message ?: Localizer.localize(""))
                    } finally {
                        key.fill(0)
                    }
                }
            }
            // Text that does not look encrypted is returned unchanged only when ApiConfig allows
            // plaintext subscriptions.
            if (!ApiConfig.allowPlaintextSubscription) {
                throw ApiException(0, Localizer.localize(""))
            }
            return body
        }

        /**
         * Used by updateIfDue for blank and node-less bodies: an account-status reason wins as a
         * 403, otherwise a no-nodes error with code 0.
         */
        fun throwNoNodes(auth: UserInfo): Nothing {
            val reason = SubscriptionUtils.blockedReason(auth)
            throw if (reason != null) {
                AccountStatusException(403, reason)
            } else {
                ApiException(0, Localizer.localize("当前没有可用节点"))
            }
        }

        fun writeFileAtomically(file: File, data: ByteArray) {
            // The temporary file sits beside the target so the rename stays in one directory; if
            // the first rename fails, the target is deleted and the rename tried once more.
            val tmp = File(file.parentFile, "${file.name}.tmp")
            FileOutputStream(tmp).use { it.write(data) }
            if (!tmp.renameTo(file)) {
                file.delete()
                tmp.renameTo(file)
            }
        }
    }
}
