// Stand-in for androidx.compose.ui.draw.ClipKt (no Compose jar here).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** clip(shape): nothing is drawn, so the modifier stays as it is. */
fun Modifier.clip(shape: Shape): Modifier = this
