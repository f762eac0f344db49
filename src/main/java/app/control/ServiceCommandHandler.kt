/*
 * Turns callbacks from the libbox command server into app state: traffic counters, proxy-group
 * selection and latency, filtered log lines, clash mode and a list of live connections. Each
 * instance reacts according to its `mode`. A connection-mode instance only rebuilds connection
 * rows, and every other instance ignores connection events. Log handling does more than copy
 * lines. It counts repeated outbound failures, which can switch the auto node, posts one-off
 * warnings about unstable networks, drops noise and annotates lines with a node hint.
 * `prewarmNetwork` is separate from the callbacks and only runs while the service is stopped.
 */
package app.control

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import app.config3.ApiConfig
import app.i18n.Translator
import app.panel.PanelRefreshAction
import app.panel.PanelThrottle
import app.subscription.NodeHelpers
import app.util.obtainAll
import io.nekohasekai.libbox.CommandClientHandler
import io.nekohasekai.libbox.CommandServerHandler
import io.nekohasekai.libbox.ConnectionEvents
import io.nekohasekai.libbox.LogIterator
import io.nekohasekai.libbox.OutboundGroupItemIterator
import io.nekohasekai.libbox.OutboundGroupIterator
import io.nekohasekai.libbox.StatusMessage
import io.nekohasekai.libbox.StringIterator
import io.nekohasekai.libbox.SystemProxyStatus
import io.nekohasekai.mobile.Mobile
import java.net.InetAddress
import java.net.URI
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import net.norvidex.app.NorvidexApp
import okhttp3.Dns

/**
 * Receives libbox command callbacks. Instances in [MODE_CONNECTION] only publish
 * connection events; every other mode handles status, groups, logs and clash mode.
 */
class ServiceCommandHandler(
    val mode: Int
) : CommandServerHandler, CommandClientHandler, Dns {

    /**
     * Mode values passed to the constructor. Only MODE_CONNECTION changes behaviour in this class:
     * it enables `writeConnectionEvents` and disables every other handler.
     */
    companion object {
        private const val MODE_PRIMARY = 0
        private const val MODE_SHARED = 1
        private const val MODE_CONNECTION = 2

        /**
         * Ready-made handler in primary mode. A connection-mode handler has to be built with the
         * constructor, because the mode constants are private to this companion.
         */
        @JvmField
        val primary = ServiceCommandHandler(MODE_PRIMARY)

        @JvmField
        val shared = ServiceCommandHandler(MODE_SHARED)
    }

    /**
     * Resolves the host through `DnsLookup.resolve`, so callers reaching this class through `Dns`
     * share the app's resolver.
     */
    override fun lookup(hostname: String): List<InetAddress> = DnsLookup.resolve(hostname)

    /**
     * Returns early unless the service is stopped, there is an active network and that network is
     * not itself a VPN. This keeps the warm-up on the underlying network instead of a tunnel.
     */
    suspend fun prewarmNetwork(context: Context) {
        if (VpnManager.state.value != ServiceState.STOPPED) return
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return
        val net = cm.activeNetwork ?: return
        val caps = cm.getNetworkCapabilities(net)
        if (caps == null || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return
        // Strips an IPv6 scope suffix, so "fe80::1%wlan0" becomes "fe80::1". The result is an
        // empty list when the link has no DNS servers.
        val dnsServers = cm.getLinkProperties(net)?.dnsServers?.mapNotNull { it.hostAddress?.substringBefore('%') }.orEmpty()
        // A failing cache read only means there is nothing cached. The core is then prewarmed with
        // empty settings and an empty host list.
        val cached = runCatching { NorvidexApp.instance.subscriptionRepository.getCachedConfig() }.getOrNull()
        val cachedSettings = cached?.second?.config
        // Takes the `server` field of each cached entry and skips entries whose field is missing
        // or not a primitive.
        val cachedWhitelist = cached?.first.orEmpty()
            .mapNotNull { (it["server"] as? JsonPrimitive)?.content }
        runCatching {
            // The network handle and the newline-joined DNS list are passed before `prewarm`, so
            // the core uses this network for its lookups.
            Mobile.setNetwork(net.networkHandle, dnsServers.joinToString("\n"))
            Mobile.prewarm(
                cachedSettings?.let { SettingsJson.toJson(it).toString() } ?: "",
                JsonArray(cachedWhitelist.distinct().map { JsonPrimitive(it) }).toString()
            )
        }.onFailure {
            // Core prewarm failed: warm the resolver with the system servers and the known hosts instead.
            val urls = cachedSettings
                ?.let { it.clearUrls + it.directUrls + it.domesticUrls + it.fallbackUrls }
                .orEmpty()
            // The resolver is warmed with the candidates derived from the system servers plus
            // every URL category in the cached settings. When nothing is cached, only the
            // candidates are used.
            DnsServerSelector.warm(DnsServerSelector.candidates(dnsServers) + urls, net)
        }
    }

    override fun triggerNativeCrash() = Unit

    override fun getSystemProxyStatus(): SystemProxyStatus = SystemProxyStatus()

    override fun serviceReload() = Unit

    override fun serviceStop() = Unit

    override fun setSystemProxyEnabled(isEnabled: Boolean) = Unit

    override fun writeDebugMessage(message: String) = Unit

    /**
     * Publishes each status snapshot as a new `TrafficSample`, replacing the previous value in
     * `statsFlow`.
     */
    override fun writeStatus(message: StatusMessage) {
        if (mode == MODE_CONNECTION) return
        VpnManager.statsFlow.value = TrafficSample(
            uplink = message.uplink,
            downlink = message.downlink,
            uplinkTotal = message.uplinkTotal,
            downlinkTotal = message.downlinkTotal,
        )
    }

    /**
     * Walks every outbound group once. It collects the latest URL-test delay per item tag and
     * corrects the selection of the proxy and auto groups.
     */
    override fun writeGroups(message: OutboundGroupIterator) {
        if (mode == MODE_CONNECTION) return
        val delayMap = HashMap<String, Int>()
        while (message.hasNext()) {
            var foundSelected = false
            val group = message.next()
            val isProxy = group.tag == "norvidex-proxy"
            val isAuto = group.tag == "norvidex-auto"
            // Only the proxy and auto groups have a wanted selection. For other groups this stays
            // null, so they are never re-selected.
            val expectedSelected: String? = when {
                isProxy -> VpnManager.selectedOutbound.value
                isAuto -> NodeAutoSelector.selectedNode.value
                else -> null
            }
            val items = group.items
            while (items.hasNext()) {
                val item = items.next()
                if (expectedSelected != null && item.tag == expectedSelected) foundSelected = true
                // Items with a zero test time have never been tested, so their delay is not
                // recorded.
                if (item.urlTestTime > 0) delayMap[item.tag] = item.urlTestDelay
            }
            // Re-apply the wanted selection when the core reports a different one.
            if (expectedSelected != null && foundSelected && group.selected != expectedSelected) {
                val tag = group.tag
                // The group tag is copied before launching because the `group` variable is reused
                // on the next loop pass. The selection call runs on IO off the callback thread.
                VpnManager.scope.launch(Dispatchers.IO) { GroupSelector.selectOutbound(tag, expectedSelected) }
            }
        }
        // UDP delays come only from nodes that are flagged UDP-only or use a UDP-only protocol.
        // Their delays are merged into the connection state, and no merge happens when none were
        // tested.
        val udpNodes = NorvidexApp.instance.subscriptionRepository.state.value.nodes.filter { it.udpOnly || it.type in NodeHelpers.UDP_ONLY_PROTOCOLS }.mapTo(HashSet()) { it.tag }
        val udpDelays = delayMap.filterKeys { it in udpNodes }
        if (udpDelays.isNotEmpty()) {
            VpnManager.mergeConnections(udpDelays)
        }
    }

    override fun writeOutbounds(message: OutboundGroupItemIterator) = Unit

    /**
     * Turns each core log entry into at most one app log line. Along the way it updates failure
     * counters that can trigger node switching and warning lines.
     */
    override fun writeLogs(messageList: LogIterator?) {
        if (mode == MODE_CONNECTION) return
        messageList ?: return
        while (messageList.hasNext()) {
            val logEntry = messageList.next()
            if (logEntry == null) continue
            // The core level is replaced by the level word found in the text. For example, a
            // message containing "ERROR" becomes 2. Lower numbers are more severe, so `level <= 2`
            // below means ERROR, FATAL or PANIC.
            var level = logEntry.level
            val message = LogCollector.redactPattern.replace(logEntry.message ?: "", "").trim()
            val levelText = LogCollector.levelPattern.find(message)?.value
            levelText?.let { parsed ->
                level = when (parsed) {
                    "TRACE" -> 6
                    "DEBUG" -> 5
                    "INFO" -> 4
                    "WARN" -> 3
                    "ERROR" -> 2
                    "FATAL" -> 1
                    "PANIC" -> 0
                    else -> level
                }
            }
            // `removePrefix` only drops the level word when the message starts with it. Otherwise
            // the text is kept whole before the strip pattern is applied.
            val clean = LogCollector.stripPattern.replace(message.removePrefix(levelText ?: "").trim(), "")
            // A certificate-validity error starts a panel refresh, at most once every 60 s across
            // all log batches, via the shared `lastSyncTriggerAt`.
            if (level <= 2 && "expired or not yet valid" in clean) {
                val syncNow = System.currentTimeMillis()
                if (syncNow - PanelThrottle.lastSyncTriggerAt >= 60_000L) {
                    PanelThrottle.lastSyncTriggerAt = syncNow
                    PanelThrottle.scope.launch { PanelRefreshAction.run() }
                }
            }
            // Only severe lines that match the listen pattern carry an outbound tag here. Direct
            // and block tags are excluded, so they never count as node failures.
            val noiseTag = if (level <= 2) {
                LogCollector.listenPattern.find(clean)?.groupValues?.get(2)?.takeIf { tag ->
                    !tag.startsWith("norvidex-direct") && tag != "block"
                }
            } else null
            // `boundedMap.put` returns null only the first time a given text is seen. An identical
            // repeated line therefore counts once.
            val isNew = noiseTag != null && synchronized(LogCollector.boundedMap) {
                LogCollector.boundedMap.put(clean, Unit) == null
            }
            // Several outbound failures within 30 s trigger an automatic node switch.
            if (isNew && NodeSwitchConfig.enabled && NodeAutoSelector.isAutoMode()) {
                val now = SystemClock.elapsedRealtime()
                var exclude: String? = null
                var tripEvent = false
                synchronized(NodeAutoSelector.lock) {
                    val records = NodeAutoSelector.failureTimes
                    // The deque keeps failure times from the last 30 s. For example, failures at 0
                    // s, 10 s and 25 s make three records and trip a switch. A failure at 35 s
                    // first drops the 0 s record.
                    while (records.isNotEmpty() && now - records.first() >= 30_000L) {
                        records.removeFirst()
                    }
                    records.addLast(now)
                    // After a trip the records are cleared and further trips are blocked for 30 s,
                    // and also while recovery is running. The current node is passed as the node
                    // to exclude.
                    if (records.size >= 3 && !NodeAutoSelector.selecting.value && now >= NodeAutoSelector.probeBackoffUntil) {
                        records.clear()
                        NodeAutoSelector.probeBackoffUntil = now + 30_000L
                        exclude = NodeAutoSelector.selectedNode.value
                        tripEvent = true
                    }
                }
                if (tripEvent) {
                    // Choosing and applying the new node happens outside the lock, on the
                    // selector's scope.
                    NodeAutoSelector.scope.launch {
                        val target = NodeAutoSelector.pickBest(exclude)
                        if (target != null) {
                            NodeAutoSelector.applyNode(target)
                        }
                    }
                }
            }
            // Closed-connection failures are tracked per node. Each node keeps at most one
            // timestamp per second, and timestamps older than 60 s are dropped.
            if (noiseTag != null && clean.endsWith("use of closed network connection")) {
                if (isNew) {
                    val node = noiseTag.removePrefix("norvidex-entry:")
                    val now = LogCollector.clock()
                    var flush = false
                    synchronized(LogCollector.outboundCache) {
                        val ts = LogCollector.closeTimestamps.getOrPut(node) { ArrayDeque() }
                        if (ts.isEmpty() || now - ts.last() >= 1_000) {
                            ts.removeAll { now - it > 60_000L }
                            ts.addLast(now)
                            // Five timestamps for one node within a minute produce a single
                            // warning line. The warning is held back for 5 minutes after the
                            // previous one, and a zero `lastCloseFlush` means none has been sent
                            // yet.
                            if (ts.size >= 5 && (LogCollector.lastCloseFlush == 0L || now - LogCollector.lastCloseFlush >= 300_000)) {
                                LogCollector.lastCloseFlush = now
                                flush = true
                            }
                        }
                    }
                    if (flush) {
                        LogCollector.appendLog(
                            LogEntry(
                                level = 3,
                                message = "节点「${LogCollector.redact(node)}」多次在握手时中断（1 分钟内 5 次以上）：网络可能不稳定，可以换个节点试试",
                                source = LogSource.APP,
                                epochMs = now,
                            )
                        )
                    }
                }
                // Outside debug mode the raw closed-connection line is dropped once it has been
                // counted.
                if (!LogCollector.isDebugEnabled()) continue
            }
            if (level <= 2) {
                // A timeout line records its destination tag with the current time. Removing the
                // tag before storing it again refreshes that tag's entry.
                val stalled = LogCollector.timeoutPattern.find(clean)
                if (stalled != null) {
                    val isNewTimeout = synchronized(LogCollector.boundedMap) {
                        LogCollector.boundedMap.put(clean, Unit) == null
                    }
                    if (isNewTimeout) {
                        val stalledTag = stalled.groupValues[1]
                        val now = LogCollector.clock()
                        var flush = false
                        synchronized(LogCollector.outboundCache) {
                            LogCollector.outboundCache.remove(stalledTag)
                            LogCollector.outboundCache[stalledTag] = now
                            LogCollector.outboundCache.values.removeIf { now - it > 60_000L }
                            // Five distinct tags that timed out within the last minute produce one
                            // warning, sent at most every 5 minutes.
                            if (LogCollector.outboundCache.size >= 5 && (LogCollector.lastTimestamp == 0L || now - LogCollector.lastTimestamp >= 300_000)) {
                                LogCollector.lastTimestamp = now
                                flush = true
                            }
                        }
                        if (flush) {
                            LogCollector.appendLog(
                                LogEntry(
                                    level = 3,
                                    message = "直连多次超时（1 分钟内 5 个以上地址）：国内网站可能打不开，可以试试切换网络或改用全局模式",
                                    source = LogSource.APP,
                                    epochMs = now,
                                )
                            )
                        }
                    }
                    if (!LogCollector.isDebugEnabled()) continue
                }
            }
            // At INFO level and below, lines matching the verbose pattern are dropped. Connection
            // lines to the panel host are dropped too. If `lastUrl` cannot be parsed the host is
            // null and nothing is filtered.
            if (level >= 4) {
                if (LogCollector.verbosePattern.containsMatchIn(clean)) continue
                val panelHost = runCatching { URI(ApiConfig.lastUrl).host }.getOrNull()
                if (panelHost != null && clean.contains("outbound connection to $panelHost:")) continue
            }
            // With debug off, anything less severe than WARN is dropped, and so is any line that
            // matches the second noise pattern.
            if (!LogCollector.isDebugEnabled() && level > 3 || !LogCollector.isDebugEnabled() && LogCollector.noisePattern.containsMatchIn(clean)) continue
            val coreMessage = LogCollector.rejectPattern.replace(
                LogCollector.redact(clean.replace("connection using  using ", "connection using "))
            ) { "无路由" }
            if (coreMessage.isEmpty()) continue
            // Only WARN and more severe lines, and only when a command handler is set, get a node
            // hint. Entry tags give the node name, while internal, direct and block outbounds give
            // no hint. A failing or blank `nodeHint` result also leaves the line without one.
            val nodeAnnotation = if (level <= 3) {
                run {
                    val connectMatch = (if (LogCollector.commandHandler != null) LogCollector.connectPattern.find(clean) else null)
                        ?: return@run null
                    val tagMatch = LogCollector.outboundTagPattern.find(connectMatch.groupValues[2]) ?: return@run null
                    val kind = tagMatch.groupValues[1]
                    val tag = tagMatch.groupValues[2]
                    val node = if (tag.startsWith("norvidex-entry:")) {
                        tag.removePrefix("norvidex-entry:")
                    } else if (tag.startsWith("norvidex-") || kind == "direct" || kind == "block" || tag == "block") {
                        return@run null
                    } else tag
                    runCatching {
                        Mobile.nodeHint(kind, connectMatch.groupValues[3], LogCollector.outboundTags[node] ?: "")
                    }.getOrNull()?.takeIf { !it.isBlank() }
                }
            } else null
            val line = if (nodeAnnotation != null) "$coreMessage（$nodeAnnotation）" else coreMessage
            // A line whose text equals an existing CORE-sourced entry is skipped, so repeated core
            // lines are not stored twice.
            if ((LogCollector.logEntries.value as List<*>).any { it is LogEntry && it.source == LogSource.CORE && it.message == line }) continue
            LogCollector.appendLog(LogEntry(level = level, message = line))
        }
    }

    /**
     * Applies the event batch to the shared tracker and then rebuilds the whole row list. The flow
     * therefore always holds a complete snapshot rather than deltas.
     */
    override fun writeConnectionEvents(events: ConnectionEvents) {
        if (mode != MODE_CONNECTION) return
        ConnectionTracker.connections?.applyEvents(events)
        val tracker = ConnectionTracker.connections ?: return
        tracker.filterState(0)
        tracker.sortByDate()
        val rows = ArrayList<ConnectionRow>()
        val it = tracker.iterator()
        outer@ while (it.hasNext()) {
            val conn = it.next()
            val processInfo = conn.processInfo
            // Skip the app's own traffic.
            if (processInfo != null) {
                // Connections are skipped when they come from this app's own uid or from a process
                // that lists this package name.
                if (processInfo.userID == ConnectionTracker.selfUid) continue
                val layer = processInfo.packageNames()
                while (layer.hasNext()) {
                    if (layer.next() == "com.norvidex.t.sf023af80") continue@outer
                }
            }
            val host = conn.domain.ifBlank { conn.displayDestination().substringBeforeLast(':') }.lowercase()
            if (host.isNotEmpty() && ConnectionTracker.excludedDomains.any { host == it || host.endsWith(".$it") }) continue
            // Internal hops are removed from the chain. If none remain, the route shows a
            // translated direct label for the direct outbound, or else the raw outbound tag.
            val path = conn.chain().obtainAll().filterNot { it.startsWith("norvidex-") }
            val layer = conn.processInfo?.packageNames()
            val apps = layer?.let { l ->
                buildList { while (l.hasNext()) add(l.next()) }
            } ?: emptyList()
            // Connections without process info get uid -1 and an empty package list.
            val uid = conn.processInfo?.userID ?: -1
            rows += ConnectionRow(
                id = conn.id,
                target = conn.displayDestination(),
                network = conn.network,
                protocol = conn.protocol.ifBlank { conn.network.uppercase() },
                route = path.joinToString(" → ").ifEmpty { if (conn.outbound == "norvidex-direct") Translator.translate("直连") else conn.outbound },
                uploadTotal = conn.uplinkTotal,
                downloadTotal = conn.downlinkTotal,
                startedAt = conn.createdAt,
                active = conn.closedAt == 0L,
                userId = uid,
                packageNames = apps,
            )
        }
        ConnectionTracker.connectionRows.value = rows
    }

    override fun clearLogs() = Unit

    /**
     * Both the initial mode and later changes go through `applyClashMode`. The offered mode list
     * is not used.
     */
    override fun initializeClashMode(modeList: StringIterator, currentMode: String) {
        if (mode == MODE_CONNECTION) return
        VpnManager.applyClashMode(currentMode)
    }

    override fun updateClashMode(newMode: String) {
        if (mode == MODE_CONNECTION) return
        VpnManager.applyClashMode(newMode)
    }

    override fun setDefaultLogLevel(level: Int) = Unit

    override fun connected() = Unit
    override fun disconnected(message: String?) = Unit
    override fun connectSSHAgent(): Int = throw UnsupportedOperationException()

}
