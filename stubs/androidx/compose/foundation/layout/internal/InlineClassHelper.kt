// Stand-in for androidx.compose.foundation.layout.internal.InlineClassHelperKt (no Compose jar here).
package androidx.compose.foundation.layout.internal

fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)
