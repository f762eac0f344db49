// Stand-in for androidx.compose.foundation.layout.ColumnKt (no Compose jar here).
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** columnMeasurePolicy: marks a node as a column. */
fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
    object : MeasurePolicy {
        override fun toString() = "column"
    }
