// Stand-in for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt (no Compose jar here).
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier

/** pointerInput(key, handler): no pointer events here. */
fun Modifier.pointerInput(key1: Any?, block: Any?): Modifier = this
