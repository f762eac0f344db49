/*
 * Saves the per-app proxy choice: the mode ("all", "only" or "exclude") and the selected package
 * names go into the routing settings.
 */
package app.giftcard2

import net.norvidex.app.NorvidexApp
import androidx.compose.runtime.MutableState

internal class StateLambda(
    private val mode: MutableState<Any?>,
    private val selected: MutableState<Any?>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any {
        NorvidexApp.instance.prefs.update {
            it.copy(routing = it.routing.copy(appMode = mode.value as String, appPackages = (selected.value as Set<*>).map { name -> name as String }.sorted()))
        }
        return Unit
    }
}
