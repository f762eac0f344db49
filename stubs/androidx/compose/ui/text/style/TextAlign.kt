// Stand-in for androidx.compose.ui.text.style.TextAlign (no Compose jar here).
package androidx.compose.ui.text.style

class TextAlign(val value: Int)
