// Stand-in for androidx.compose.ui.text.font.FontWeight (no Compose jar here).
package androidx.compose.ui.text.font

class FontWeight(val weight: Int) {
    companion object {
        val SemiBold = FontWeight(600)
    }
}
