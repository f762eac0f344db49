/*
 * Saving from the rule and per-app screens: a change is applied to the stored preferences, a
 * running VPN service reloads to pick it up, and the screen's message is shown.
 */
package app.outbound

import android.content.Context
import app.account.ConfigState
import app.account.RuleEntry
import app.control.VpnManager
import app.dispatch.ConfigBuilder
import app.model.RuleOption
import app.ui.UiController
import net.norvidex.app.NorvidexApp
import androidx.compose.runtime.MutableState

object ConfigSaver {
    /** Applies reducer (a function of the ConfigState) to the stored state, then reloads and shows message. */
    @JvmStatic
    fun confirm(context: Context, ui: UiController, message: String, reducer: Any) {
        @Suppress("UNCHECKED_CAST")
        val update = reducer as (Any?) -> Any?
        NorvidexApp.instance.prefs.update { it.copy(state = update(it.state) as ConfigState) }
        VpnManager.reloadService(context)
        ui.show(message)
    }

    /** Sets the chosen option's action on rule (replacing it by id) and keeps the choice in state. */
    @JvmStatic
    fun applyRule(state: MutableState<Any?>, rule: RuleEntry, context: Context, ui: UiController, message: String, option: RuleOption) {
        state.value = option
        confirm(context, ui, message, ConfigBuilder(3, rule, rule.copy(action = option.action)))
    }

    /** Runs a save step that writes the preferences itself, then reloads and shows message. */
    @JvmStatic
    fun applyWithMessage(context: Context, ui: UiController, message: String, save: () -> Any?) {
        save.invoke()
        VpnManager.reloadService(context)
        ui.show(message)
    }
}
