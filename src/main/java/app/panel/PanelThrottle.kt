package app.panel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Limits log-triggered panel refreshes: the time of the last one, and the scope they run on. */
object PanelThrottle {
    @Volatile
    var lastSyncTriggerAt = 0L

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
