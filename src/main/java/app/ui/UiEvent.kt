/*
 * A preference change dispatched to the store: kind 0 flips auto-connect when the app opens,
 * kind 1 sets the language to value, kind 2 the theme.
 */
package app.ui

import app.account.ConfigNode

class UiEvent(@JvmField val kind: Int, @JvmField val value: String?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val node = value as ConfigNode
        return when (kind) {
            0 -> node.copy(enabled = !node.enabled)
            1 -> node.copy(language = this.value)
            else -> node.copy(theme = this.value)
        }
    }
}
