// Stand-in for androidx.compose.ui.text.font.FontStyle (no Compose jar here).
package androidx.compose.ui.text.font

class FontStyle(val value: Int)
