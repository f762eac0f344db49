// Stand-in for androidx.compose.foundation.layout.RowScopeInstance (no Compose jar here).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object RowScopeInstance {
    /** weight: a kept value. */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = LayoutWeightElement(weight, fill)
}
