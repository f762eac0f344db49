/*
 * Picks a proxy outbound automatically. loadCandidateTags gathers outbound tags, and
 * autoSelectNode passes them as a JSON array to a probe that returns a tag and a latency, then
 * switches the VPN to that tag. All mutable state lives in this singleton and is guarded by lock,
 * so only one selection runs at a time. A failed round grows a backoff window. A successful round
 * clears it, resets the traffic baseline and publishes the tag through selectedNode.
 * isSelectedNodeInUse tells callers whether the running VPN is on an outbound that automatic
 * selection manages.
 */
package app.control

import android.content.SharedPreferences
import android.net.TrafficStats
import android.os.Process
import android.os.SystemClock
import app.core.AppContainer
import app.util.SettingsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 自动选最快节点
 */
internal object NodeAutoSelector {
    /**
     * When set, a changed selection is saved under the key "pick"; while it is null, saving is
     * skipped.
     */
    var prefs: SharedPreferences? = null

    /** 上次选中节点的时间 */
    var lastSelectedAt = 0L

    /** 选中节点时的流量基准（字节） */
    var trafficBaseline = 0L

    /** 全局 backoff */
    var probeBackoffMs = 0L
    /**
     * Absolute deadline on the SystemClock.elapsedRealtime clock. After a failed round it is set
     * to now plus probeBackoffMs, and a success resets it to 0.
     */
    var probeBackoffUntil = 0L

    var pendingJob: Job? = null

    val scope = CoroutineScope(Job() + Dispatchers.IO)

    /** 当前选中的节点 */
    val selectedNode = MutableStateFlow<String?>(null)
    /**
     * Read-only views for observers; writes go through selectedNode and selecting.
     */
    val selectedNodeState: StateFlow<String?> = selectedNode

    /** 自动选择是否正在进行 */
    val selecting = MutableStateFlow(false)
    val selectingState: StateFlow<Boolean> = selecting

    /**
     * Guards selecting, the backoff pair, failureTimes, lastSelectedAt and trafficBaseline.
     * Checking and setting selecting under it keeps two autoSelectNode calls from overlapping.
     */
    val lock = Any()

    /** Times of recent outbound failures, the last 30 s of them (ServiceCommandHandler.writeLogs). */
    val failureTimes = ArrayDeque<Long>()

    /** Failure-triggered switching applies while automatic selection manages the running outbound. */
    fun isAutoMode(): Boolean = isSelectedNodeInUse()

    /** 处于 norvidex-auto，或当前选中的节点不在节点列表中时返回 true */
    fun isSelectedNodeInUse(): Boolean {
        // Only a fully started VPN counts; every other state returns false.
        if (VpnManager.state.value != ServiceState.STARTED) return false
        val sel = VpnManager.selectedOutbound.value
        if (sel == "norvidex-auto") return true
        val nodes = AppContainer.app().subscription.stateFlow.value.nodes
        if (nodes.isEmpty()) return false
        // True when the selection matches no known node tag, and a null selection also counts as
        // no match.
        return nodes.none { it.tag == sel }
    }

    /** 候选节点 tag；过滤后为空时退回全部 outbound 的 tag */
    suspend fun loadCandidateTags(): List<String> {
        // Any failure while loading outbounds gives an empty list, which autoSelectNode handles
        // like a round with no response.
        val loaded = runCatching {
            AppContainer.app().subscription.loadOutbounds()
        }.getOrNull() ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        val outbounds = loaded.first as List<JsonObject>
        // Outbounds without a string tag are dropped in both passes.
        var tags = outbounds.filter { !OutboundFilter.isExcluded(it) }
            .mapNotNull { it["tag"]?.jsonPrimitive?.contentOrNull }
        if (tags.isEmpty()) {
            tags = outbounds.mapNotNull { it["tag"]?.jsonPrimitive?.contentOrNull }
        }
        return tags
    }

    /**
     * Returns true only after a tag was chosen and applied. It returns false when auto-select is
     * disabled, a round is already running, or nothing answered.
     */
    suspend fun autoSelectNode(testUrl: String): Boolean {
        if (!AppFlags.autoSelectEnabled) return false
        synchronized(lock) {
            // A second concurrent caller returns false at once instead of waiting.
            if (selecting.value) return false
            selecting.value = true
        }
        var best: Pair<String, Int>? = null
        try {
            val candidateTags = loadCandidateTags()
            if (candidateTags.isNotEmpty()) {
                val candidateTagsJson = JsonArray(candidateTags.map { JsonPrimitive(it) }).toString()
                val probeJson = withContext(Dispatchers.IO) { runProbe(candidateTagsJson) }

                best = probeJson?.let {
                    val wrapper = Json.parseToJsonElement(it).jsonObject
                    // A missing tag turns the round into a failure, while a missing or non-integer
                    // ms becomes 0.
                    val tag = wrapper["tag"]?.jsonPrimitive?.contentOrNull ?: return@let null
                    val ms = wrapper["ms"]?.jsonPrimitive?.intOrNull ?: 0
                    Pair(tag, ms)
                }
            }
        } finally {
            synchronized(lock) {
                // On success, selecting stays true until the result is committed below, so no new
                // round can start in between. If anything above throws, best is still null, so the
                // flag is released here before the exception propagates.
                if (best == null) selecting.value = false
            }
        }

        val result = best
        if (result == null) {
            synchronized(lock) {
                val current = probeBackoffMs
                // The backoff doubles with each consecutive failure and is capped at five minutes:
                // 30 000, 60 000, 120 000, 240 000, then 300 000 ms.
                probeBackoffMs = if (current == 0L) 30_000L else (current * 2).coerceAtMost(300_000L)
                probeBackoffUntil = SystemClock.elapsedRealtime() + probeBackoffMs
            }
            val msg = SettingsUtils.format(
                "\u81ea\u52a8\u9009\u62e9\uff1a\u6ca1\u6709\u8282\u70b9\u54cd\u5e94\uff08%s\uff09\uff0c\u5148\u4fdd\u6301\u5f53\u524d\u8282\u70b9",
                testUrl
            )
            if (LogCollector.isDebugEnabled()) LogCollector.logError(msg)
            return false
        }

        val (tag, ms) = result
        val wasSlowdown: Boolean
        val changed: Boolean
        synchronized(lock) {
            // A backoff that is still set means earlier rounds failed. When the tag is unchanged,
            // this selects the recovery log message below.
            wasSlowdown = probeBackoffMs > 0L
            probeBackoffMs = 0L
            probeBackoffUntil = 0L
            failureTimes.clear()
            lastSelectedAt = SystemClock.elapsedRealtime()
            val uid = Process.myUid()
            // TrafficStats returns a negative value when it cannot count, so each side is clamped
            // to 0 before both are summed into the baseline.
            val rx = maxOf(0L, TrafficStats.getUidRxBytes(uid))
            val tx = maxOf(0L, TrafficStats.getUidTxBytes(uid))
            trafficBaseline = rx + tx
            changed = tag != selectedNode.value
            selectedNode.value = tag
            selecting.value = false
        }
        if (changed) {
            prefs?.edit()?.putString("pick", tag)?.apply()
            val msg = SettingsUtils.format("\u81ea\u52a8\u9009\u62e9\uff1a%s\uff08%d ms\uff0c%s\uff09", tag, ms, testUrl)
            if (LogCollector.isDebugEnabled()) LogCollector.logError(msg)
        } else if (wasSlowdown) {
            val msg = SettingsUtils.format(
                "\u81ea\u52a8\u9009\u62e9\uff1a\u8282\u70b9\u6062\u590d\u54cd\u5e94\uff0c\u7ee7\u7eed\u7528 %s",
                tag
            )
            if (LogCollector.isDebugEnabled()) LogCollector.logError(msg)
        }
        // The outbound is applied on every successful round, even when the tag is unchanged.
        VpnManager.selectProxyOutbound(tag)
        return true
    }

    /** The fastest answering candidate other than [exclude], or null when none answers. */
    suspend fun pickBest(exclude: String?): String? {
        val tags = loadCandidateTags().filter { it != exclude }
        if (tags.isEmpty()) return null
        val probeJson = withContext(Dispatchers.IO) { runProbe(JsonArray(tags.map { JsonPrimitive(it) }).toString()) }
            ?: return null
        return runCatching { Json.parseToJsonElement(probeJson).jsonObject["tag"]?.jsonPrimitive?.contentOrNull }.getOrNull()
    }

    /** Commits [tag] as the auto pick the way a successful autoSelectNode round does, and switches to it. */
    suspend fun applyNode(tag: String) {
        val changed: Boolean
        synchronized(lock) {
            failureTimes.clear()
            lastSelectedAt = SystemClock.elapsedRealtime()
            changed = tag != selectedNode.value
            selectedNode.value = tag
        }
        if (changed) prefs?.edit()?.putString("pick", tag)?.apply()
        VpnManager.selectProxyOutbound(tag)
    }

    /** Times a TCP connect to each tagged node; the fastest that answers as {tag, ms}, or null when none does. */
    private suspend fun runProbe(tagsJson: String): String? {
        val best = Json.parseToJsonElement(tagsJson).jsonArray.map { it.jsonPrimitive.content }
            .mapNotNull { tag -> TCPTester.run(tag).latency?.let { tag to it } }
            .minByOrNull { it.second } ?: return null
        return JsonObject(mapOf("tag" to JsonPrimitive(best.first), "ms" to JsonPrimitive(best.second))).toString()
    }

}
