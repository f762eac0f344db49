/*
 * A forced subscription sync; refreshing holds true while it runs.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp
import androidx.compose.runtime.MutableState

/**
 * Runs as a suspend block on a coroutine scope and keeps refreshing true for the whole forced
 * sync.
 */
class SyncTask(private val app: NorvidexApp, private val refreshing: MutableState<Any?>, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshing.value = true
        try {
            // Waits on join so that refreshing stays true until the sync has ended.
            app.syncSubscription(true).join()
        } finally {
            // This sits in finally, so the indicator clears even when the join throws or the
            // coroutine is cancelled.
            refreshing.value = false
        }
    }
}
