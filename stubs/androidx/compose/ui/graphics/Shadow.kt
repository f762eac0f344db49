// Stand-in for androidx.compose.ui.graphics.Shadow (no Compose jar here).
package androidx.compose.ui.graphics

class Shadow(val color: Long, val offset: Long, val blurRadius: Float)
