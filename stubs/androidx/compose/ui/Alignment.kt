// Stand-in for androidx.compose.ui.Alignment (no Compose jar here): alignments are kept names.
package androidx.compose.ui

/**
 * Unlike Compose's bias-based alignments, these values only hold a name for toString and position
 * nothing.
 */
interface Alignment {
    interface Horizontal

    interface Vertical

    companion object {
        val TopStart: Alignment = NamedAlignment("topStart")
        val Center: Alignment = NamedAlignment("center")
        val Top: Vertical = NamedAlignment("top")
        val CenterVertically: Vertical = NamedAlignment("centerVertically")
        val Start: Horizontal = NamedAlignment("start")
        val CenterHorizontally: Horizontal = NamedAlignment("centerHorizontally")
        val End: Horizontal = NamedAlignment("end")
    }
}

private class NamedAlignment(private val name: String) : Alignment, Alignment.Horizontal, Alignment.Vertical {
    override fun toString() = name
}
