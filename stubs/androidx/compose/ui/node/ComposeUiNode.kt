// Stand-in for androidx.compose.ui.node.ComposeUiNode (no Compose jar here): no node is built from Constructor;
// the composer reads SetMeasurePolicy to name the node a layout emits, and the other setters set nothing.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

interface ComposeUiNode {
    companion object {
        val Constructor: () -> ComposeUiNode? = { null }
        val SetModifier: ComposeUiNode.(Modifier) -> Unit = {}
        val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit = {}
        val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = {}
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = {}
    }
}
