// Stand-in for androidx.compose.foundation.layout.Arrangement (no Compose jar here): arrangements are kept values.
package androidx.compose.foundation.layout

object Arrangement {
    interface Horizontal

    interface Vertical

    interface HorizontalOrVertical : Horizontal, Vertical

    val Start: Horizontal = KeptArrangement("start")
    val Top: Vertical = KeptArrangement("top")
    val Center: HorizontalOrVertical = KeptArrangement("center")

    /** spacedBy(dp), kept as its value. */
    fun spacedBy(space: Float): HorizontalOrVertical = KeptArrangement(space)
}

private class KeptArrangement(private val value: Any) : Arrangement.HorizontalOrVertical {
    override fun toString() = value.toString()
}
