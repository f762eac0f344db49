// Stand-in for androidx.compose.ui.graphics.Color (no Compose jar here): colours are ARGB longs, as the value
// class holds them.
package androidx.compose.ui.graphics

class Color private constructor() {
    companion object {
        val Black: Long = 0xFF000000L
        val Unspecified: Long = 0L

        /** copy(alpha) */
        @JvmStatic
        fun copy(color: Long, alpha: Float): Long = (color and 0xFFFFFFL) or (Math.round(alpha * 255).toLong() shl 24)
    }
}
