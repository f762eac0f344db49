/*
 * Asks the panel the entry's path with the typed key: the reply goes to result, a failure to
 * error (and clears result).
 */
package app.tasks

import app.giftcard.ConnectionEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import net.norvidex.app.NorvidexApp
import androidx.compose.runtime.MutableState

class QueryJob(
    private val app: NorvidexApp,
    private val key: String,
    private val entry: ConnectionEntry,
    private val error: MutableState<Any?>,
    private val result: MutableState<Any?>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.request { app.panel.request(entry.path, JsonElement.serializer(), arrayOf(entry.param to key), true) }
            .onSuccess { error.value = null; result.value = it }
            .onFailure { error.value = it.message; result.value = null }
    }
}
