/*
 * Holds the VPN client's state and exposes it as state flows: service status, errors, traffic
 * stats, connections, chosen outbound and routing mode. It turns UI requests into intents for
 * NorvidexVpnService, or into calls on the live CommandClient. The service reports each transition
 * through setServiceState, which resets or rebuilds the shared caches in LogCollector and
 * NodeAutoSelector for that phase. Routing mode and the chosen node are persisted in the
 * AccountProvider DataStore, so loadRoutingSettings must run before those values are relied on
 * after a restart. Every command call is wrapped in runCatching, so client failures do not throw
 * to callers.
 */
package app.control

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.account.AccountProvider
import app.i18n.Translator
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.CommandClientOptions
import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import net.norvidex.app.vpn.NorvidexVpnService

object VpnManager {
    /**
     * SupervisorJob keeps one failed background job from cancelling the others launched here.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _state = MutableStateFlow(ServiceState.STOPPED)
    @JvmField
    val state: StateFlow<ServiceState> = _state

    /**
     * Set from the error passed to setServiceState and cleared only when a new start is requested,
     * so the last failure stays visible after the service stops.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    private val _stats = MutableStateFlow(TrafficSample())
    val stats: StateFlow<TrafficSample> = _stats
    val statsFlow: MutableStateFlow<TrafficSample> = _stats

    /** Each node's latency in ms, keyed by node tag (0 = no answer). */
    private val _connections = MutableStateFlow<Map<String, Int>>(emptyMap())
    val connections: StateFlow<Map<String, Int>> = _connections

    private val _selectedOutbound = MutableStateFlow("norvidex-auto")
    val selectedOutbound: StateFlow<String> = _selectedOutbound

    private val _clashMode = MutableStateFlow(RouteMode.RULE)
    @JvmField
    val clashMode: StateFlow<RouteMode> = _clashMode

    /**
     * Cleared whenever the state becomes STOPPED or STOPPING.
     */
    private val _lastError = MutableStateFlow<String?>(null)
    val lastError: StateFlow<String?> = _lastError

    /**
     * Wall-clock milliseconds of the first STARTED report, and 0 while stopped.
     */
    private val _startTime = MutableStateFlow(0L)
    val startTime: StateFlow<Long> = _startTime

    /**
     * Volatile so that a thread clearing it in disconnectClient is seen by the command methods,
     * each of which returns or skips when it is null.
     */
    @Volatile
    var client: CommandClient? = null

    @JvmField @Volatile
    var ready: Boolean = false

    /**
     * Must match the whole error string: "Cannot bind android.net.VpnService" matches, but any
     * text before or after it does not.
     */
    val bindErrorPattern = Regex("Cannot bind \\S*VpnService")

    private val logLimiter = ServiceCommandHandler(6)

    fun setServiceState(
        newState: ServiceState,
        error: String? = null,
    ) {
        // Read before the update so repeated STARTED reports keep the original start time and do
        // not restart node selection, though each one launches another stats poll.
        val wasStarted = _state.value == ServiceState.STARTED
        _state.update { newState }
        if (error != null) {
            // A bind failure becomes a translated hint for the UI, while the log keeps both the
            // hint and the raw error in parentheses; any other error is shown as is.
            val readable =
                if (bindErrorPattern.matches(error)) {
                    Translator.translate(
                        "手机系统没有允许启动 VPN：请把本应用的电池设置改为「不受限制」、移出休眠应用，关掉其他 VPN 的「始终开启」，或重启手机后再试",
                    )
                } else {
                    null
                }
            val message = readable ?: error
            _errorMessage.value = message
            val display = if (readable != null) "$readable（$error）" else error
            LogCollector.logInfo("连接失败：$display")
        }
        when (newState) {
            // Leaving the running state drops the client, cancels the pending node job and clears
            // the failure times under the selector lock, so the next run counts failures afresh.
            ServiceState.STOPPED, ServiceState.STOPPING -> {
                _startTime.value = 0L
                _lastError.value = null
                disconnectClient()
                NodeAutoSelector.pendingJob?.cancel()
                NodeAutoSelector.pendingJob = null
                synchronized(NodeAutoSelector.lock) {
                    NodeAutoSelector.failureTimes.clear()
                }
            }

            ServiceState.STARTING -> {
                // A new start keeps only app-side log entries, then resets the per-run caches, tag
                // map and sequence together under the outboundCache monitor.
                @Suppress("UNCHECKED_CAST")
                (LogCollector.logEntries as MutableStateFlow<List<LogEntry>>).update { entries ->
                    entries.filter { it.source == LogSource.APP }
                }
                synchronized(LogCollector.outboundCache) {
                    LogCollector.outboundCache.clear()
                    LogCollector.lastTimestamp = 0L
                    LogCollector.closeTimestamps.clear()
                    LogCollector.sequence = 0
                }
            }

            ServiceState.STARTED -> {
                if (!wasStarted) {
                    _startTime.value = System.currentTimeMillis()
                }
                scope.launch { pollStats() }
                if (!wasStarted) {
                    // Automatic refresh is skipped once NodeAutoSelector.lastSelectedAt is set, but
                    // the pending-node job always runs and replaces any earlier one.
                    val canAutoSelect =
                        synchronized(NodeAutoSelector.lock) {
                            NodeAutoSelector.lastSelectedAt == 0L
                        }
                    if (canAutoSelect) {
                        NodeAutoSelector.scope.launch { refreshAutoNode() }
                    }
                    NodeAutoSelector.pendingJob?.cancel()
                    NodeAutoSelector.pendingJob =
                        NodeAutoSelector.scope.launch { selectPendingNode() }
                }
            }

            else -> {}
        }
    }

    /**
     * The field is cleared before disconnecting, so a second call returns at once; a failing
     * disconnect is ignored, and stats go back to their defaults.
     */
    fun disconnectClient() {
        val cmd = client ?: return
        client = null
        cmd.runCatching { disconnect() }
        _stats.update { TrafficSample() }
    }

    /**
     * Sends the routing mode first, then the given node, then the auto-selected node if there is
     * one; each call is caught on its own, so one failure does not skip the rest.
     */
    fun applyOutboundSelection(
        client: CommandClient,
        node: String,
    ) {
        client.runCatching { setClashMode(_clashMode.value.label) }
        client.runCatching { selectOutbound("norvidex-proxy", node) }
        val auto = NodeAutoSelector.selectedNode.value
        if (auto != null) {
            client.runCatching { selectOutbound("norvidex-auto", auto) }
        }
    }

    fun updateNodeStates(states: Map<String, Int>) = mergeConnections(states)

    fun mergeConnections(remote: Map<String, Int>) {
        // Entries in remote replace entries with the same key, while keys absent from remote are
        // kept, so nothing is ever removed here.
        _connections.update { current -> current + remote }
    }

    fun reloadService(context: Context) {
        // A reload is sent only to a running service.
        if (_state.value != ServiceState.STARTED) return
        val intent =
            Intent(context, NorvidexVpnService::class.java).setAction(
                "net.norvidex.app.vpn.RELOAD",
            )
        context.startService(intent)
    }

    @JvmStatic
    fun startVpn(context: Context) {
        // Repeated start requests while starting or running are ignored.
        if (_state.value == ServiceState.STARTED || _state.value == ServiceState.STARTING) return
        _errorMessage.value = null
        val intent =
            Intent(context, NorvidexVpnService::class.java).setAction(
                "net.norvidex.app.vpn.START",
            )
        // From Android 8.0, a service started from the background must be started through
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun stop(context: Context) = stopVpn(context)

    fun stopVpn(context: Context) {
        // Only a fully stopped state is skipped, so a stop is still sent while STARTING or
        // STOPPING.
        if (_state.value == ServiceState.STOPPED) return
        val intent =
            Intent(context, NorvidexVpnService::class.java).setAction(
                "net.norvidex.app.vpn.STOP",
            )
        context.startService(intent)
    }

    /**
     * Switches the live proxy group only: unlike selectNode, it neither updates selectedOutbound
     * nor persists the tag, and it does nothing without a client.
     */
    suspend fun selectProxyOutbound(tag: String) {
        val cmd = client ?: return
        withContext(Dispatchers.IO) {
            runCatching { cmd.selectOutbound("norvidex-proxy", tag) }
        }
    }

    suspend fun selectNode(
        context: Context,
        tag: String,
    ) {
        // State and preference are written even when there is no client, so loadRoutingSettings
        // reads the choice back later.
        _selectedOutbound.update { tag }
        val prefs = AccountProvider.get(context)
        prefs.edit { it[SELECTED_NODE_KEY] = tag }
        val cmd = client
        if (cmd != null) {
            withContext(Dispatchers.IO) {
                runCatching { cmd.selectOutbound("norvidex-proxy", tag) }
            }
        }
    }

    fun applyClashMode(mode: String?) {
        // A null or blank mode is ignored; a mode that differs from the local label, ignoring
        // case, causes the local label to be sent, so the local setting wins.
        if (mode.isNullOrBlank()) return
        val label = _clashMode.value.label
        if (mode.equals(label, ignoreCase = true)) return
        scope.launch(Dispatchers.IO) { sendClashMode(label) }
    }

    suspend fun setRoutingMode(
        context: Context,
        mode: RouteMode,
    ) {
        _clashMode.update { mode }
        val prefs = AccountProvider.get(context)
        // Stores the enum name, not the label, because loadRoutingSettings parses it with valueOf.
        prefs.edit { prefs -> prefs[PROXY_MODE_KEY] = mode.name }
        val cmd = client
        if (cmd != null) {
            withContext(Dispatchers.IO) {
                runCatching { cmd.setClashMode(mode.label) }
            }
        }
    }

    suspend fun loadRoutingSettings(context: Context) {
        val prefs = AccountProvider.get(context).data.first()
        val modeValue = prefs[PROXY_MODE_KEY]
        // A missing name, or one valueOf rejects such as a name no longer in RouteMode, falls back
        // to RULE.
        val mode = modeValue?.let { runCatching { RouteMode.valueOf(it) }.getOrNull() } ?: RouteMode.RULE
        _clashMode.update { mode }
        val node = prefs[SELECTED_NODE_KEY]
        // With no saved node, this returns to the same default as the initial value.
        _selectedOutbound.update { node ?: "norvidex-auto" }
    }

    /** Keeps a core socket out of the VPN. */
    fun protect(fd: Int): Boolean = SocketBinder.protectSocket(fd)

    /** This app's services that Android reports as running. */
    fun getRunningServiceComponents(context: Context): List<ComponentName> {
        val am = context.getSystemService(ActivityManager::class.java) ?: return emptyList()
        @Suppress("DEPRECATION")
        return am.getRunningServices(Int.MAX_VALUE).orEmpty().map { it.service }.filter { it.packageName == context.packageName }
    }

    private fun sendClashMode(mode: String) {
        val cmd = client ?: return
        cmd.runCatching { setClashMode(mode) }
    }

    /**
     * Connects the live command client once per run: the core's status, log lines and outbound
     * groups then reach ServiceCommandHandler.primary, and the command methods here reach the core.
     */
    suspend fun pollStats() {
        val options = CommandClientOptions()
        for (command in intArrayOf(Libbox.CommandStatus, Libbox.CommandLog, Libbox.CommandGroup)) options.addCommand(command)
        val cmd = CommandClient(ServiceCommandHandler.primary, options)
        synchronized(this) {
            if (client != null) return
            client = cmd
        }
        cmd.runCatching { connect() }.onFailure { if (client === cmd) client = null }
    }

    /** The first auto-select round of a run, while the choice is automatic: the fastest answering node becomes the auto pick. */
    private suspend fun refreshAutoNode() {
        if (NodeAutoSelector.isAutoMode()) NodeAutoSelector.autoSelectNode(Translator.translate("测速"))
    }

    /** Waits for the live client, then sends it the routing mode, the chosen node and the auto pick. */
    private suspend fun selectPendingNode() {
        while (true) {
            client?.let { return applyOutboundSelection(it, _selectedOutbound.value) }
            delay(100)
        }
    }

    val PROXY_MODE_KEY = stringPreferencesKey("proxy_mode")
    @JvmField
    val SELECTED_NODE_KEY = stringPreferencesKey("selected_node")
}
