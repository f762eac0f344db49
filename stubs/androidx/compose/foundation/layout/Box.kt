// Stand-in for androidx.compose.foundation.layout.BoxKt (no Compose jar here).
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** maybeCachedBoxMeasurePolicy: marks a node as a box. */
fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    object : MeasurePolicy {
        override fun toString() = "box"
    }

/** Box(modifier) with no content: an empty node. */
fun Box(modifier: Modifier, composer: Composer, changed: Int) {
    composer.add("box", null, null)
}
