// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape and RoundedCornerShapeKt (no Compose jar
// here): shapes are kept values, corners their four sizes.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape

class RoundedCornerShape internal constructor(val corners: FloatArray) : Shape

fun RoundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(floatArrayOf(size, size, size, size))

fun RoundedCornerShape(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
    RoundedCornerShape(floatArrayOf(topStart, topEnd, bottomEnd, bottomStart))

val CircleShape: RoundedCornerShape = RoundedCornerShape(50f)
