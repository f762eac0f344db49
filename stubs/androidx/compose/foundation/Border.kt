// Stand-in for androidx.compose.foundation.BorderKt (no Compose jar here).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** border(width, color, shape): nothing is drawn. */
fun Modifier.border(width: Float, color: Long, shape: Shape = RectangleShape): Modifier = this
