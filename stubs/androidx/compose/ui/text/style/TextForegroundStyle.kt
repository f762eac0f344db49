// Stand-in for androidx.compose.ui.text.style.TextForegroundStyle (no Compose jar here): color is the text colour.
package androidx.compose.ui.text.style

interface TextForegroundStyle {
    val color: Long

    companion object {
        fun from(color: Long): TextForegroundStyle = object : TextForegroundStyle {
            override val color = color
        }
    }
}
