// Stand-in for androidx.compose.ui.unit.TextUnit and TextUnitKt (no Compose jar here): a TextUnit is a long, its
// unit in the high bits and its value's float bits below.
package androidx.compose.ui.unit

class TextUnit private constructor() {
    companion object {
        val Unspecified: Long = 0L
    }
}

/** The sp unit's mark. */
private const val SP = 1L shl 32

val Int.sp: Long get() = TextUnit(toFloat(), SP)

fun TextUnit(value: Float, type: Long): Long = type or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xFFFFFFFFL)
