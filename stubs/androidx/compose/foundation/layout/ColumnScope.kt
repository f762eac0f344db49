// Stand-in for androidx.compose.foundation.layout.ColumnScope and ColumnScopeInstance (no Compose jar here): the
// scope of a column's content, which the app's pages receive as "$this$Page".
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

interface ColumnScope {
    /** weight: the modifier as it is (nothing is laid out). */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this
}

object ColumnScopeInstance : ColumnScope
