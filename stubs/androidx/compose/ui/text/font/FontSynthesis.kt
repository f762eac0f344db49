// Stand-in for androidx.compose.ui.text.font.FontSynthesis (no Compose jar here).
package androidx.compose.ui.text.font

class FontSynthesis(val value: Int)
