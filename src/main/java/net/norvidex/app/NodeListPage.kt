/*
 * The node list that the home card's node line opens (NavigatorAction 4): the synced nodes with the
 * delays the speed test (ActionDispatcher 16) records, after a row for the automatic choice
 * (norvidex-auto); a tap selects one through VpnManager.selectNode.
 */
package net.norvidex.app

import app.control.VpnManager
import app.giftcard2.ActionDispatcher
import app.i18n.Translator
import app.subscription.SubscriptionState
import app.widgets.Click
import app.widgets.Components
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt.rememberCoroutineScope
import androidx.compose.runtime.SnapshotStateKt.collectAsState

internal class NodeListPage(private val activity: MainActivity) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any {
        val composer = first as Composer
        val nodes = (collectAsState(NorvidexApp.instance.subscription.state, composer).value as SubscriptionState).nodes
        val delays = collectAsState(VpnManager.connections, composer).value as Map<*, *>
        val selected = collectAsState(VpnManager.selectedOutbound, composer).value
        val scope = rememberCoroutineScope(composer) as CoroutineScope
        appPage(composer, "当前节点") { c ->
            Components.button(Translator.translate("测速"), ActionDispatcher(activity, activity.uiController, scope, 16), null, null, false, null, 44f, 0L, c, 0, 52)
            // The automatic choice first, then the nodes; a delay of 0 is a node not measured.
            for ((tag, name) in listOf("norvidex-auto" to Translator.translate("自动选择")) + nodes.map { it.tag to it.tag }) {
                val label = name + (delays[tag]?.takeIf { it != 0 }?.let { " · $it ms" } ?: "") + if (tag == selected) " ✓" else ""
                Components.button(label, Click { scope.launch { VpnManager.selectNode(activity, tag) } }, null, null, false, null, 44f, 0L, c, 0, 52)
            }
        }
        return Unit
    }
}
