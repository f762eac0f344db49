// Stand-in for androidx.compose.foundation.layout.PaddingKt (no Compose jar here): nothing is laid out.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.padding(all: Float): Modifier = this

fun Modifier.padding(horizontal: Float = 0f, vertical: Float = 0f): Modifier = this

fun Modifier.padding(start: Float = 0f, top: Float = 0f, end: Float = 0f, bottom: Float = 0f): Modifier = this
