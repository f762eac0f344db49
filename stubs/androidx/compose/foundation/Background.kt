// Stand-in for androidx.compose.foundation.BackgroundKt (no Compose jar here).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** background(color, shape): colours are not drawn. */
fun Modifier.background(color: Long, shape: Shape = RectangleShape): Modifier = this
