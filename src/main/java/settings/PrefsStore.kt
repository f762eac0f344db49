/*
 * The app preferences (ConfigNode) as a flow, kept as JSON in the "prefs" preferences. update
 * applies a reducer and stores the result.
 */
package settings

import android.content.Context
import app.account.ConfigNode
import app.panel.JsonCodec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.updateAndGet

class PrefsStore(context: Context) {
    private val store = context.getSharedPreferences("prefs", 0)

    private val _state = MutableStateFlow(
        runCatching { JsonCodec.json.decodeFromString(ConfigNode.serializer(), store.getString(STATE_KEY, null)!!) }
            .getOrDefault(ConfigNode()),
    )
    val state: StateFlow<ConfigNode> = _state
    val flow: StateFlow<ConfigNode> get() = state

    fun read(): ConfigNode = _state.value

    fun snapshot(): ConfigNode = read()

    fun update(reducer: (ConfigNode) -> ConfigNode): ConfigNode {
        val next = _state.updateAndGet(reducer)
        store.edit().putString(STATE_KEY, JsonCodec.json.encodeToString(ConfigNode.serializer(), next)).apply()
        return next
    }

    /** update for a reducer object of the screens (a function of the ConfigNode). */
    @Suppress("UNCHECKED_CAST")
    fun dispatch(reducer: Any): ConfigNode = update { (reducer as (Any?) -> Any?)(it) as ConfigNode }

    companion object {
        const val STATE_KEY = "state"
    }
}
