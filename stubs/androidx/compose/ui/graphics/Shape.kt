// Stand-in for androidx.compose.ui.graphics.Shape (no Compose jar here): a kept value.
package androidx.compose.ui.graphics

interface Shape
