// Stand-in for androidx.compose.ui.text.style.TextDecoration (no Compose jar here): mask is its lines.
package androidx.compose.ui.text.style

class TextDecoration(val mask: Int) {
    companion object {
        val None = TextDecoration(0)
        val Underline = TextDecoration(1)
        val LineThrough = TextDecoration(2)
    }
}
