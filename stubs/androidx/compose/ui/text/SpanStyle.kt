// Stand-in for androidx.compose.ui.text.SpanStyle (no Compose jar here): kept values; defaults marks the
// defaulted arguments, which keep their unspecified values.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/**
 * Unlike Compose's defaulting constructor, only mask bits 1, 2, 128 and 2048 reset colour,
 * fontSize, letterSpacing and background to Unspecified (defaults 3 clears colour and fontSize);
 * other defaulted arguments keep what is passed.
 */
class SpanStyle(
    color: Long, fontSize: Long, val fontWeight: FontWeight?, val fontStyle: FontStyle?, val fontSynthesis: FontSynthesis?,
    val fontFamily: Any?, val fontFeatureSettings: String?, letterSpacing: Long, val baselineShift: BaselineShift?,
    val textGeometricTransform: TextGeometricTransform?, val localeList: Any?, background: Long,
    val textDecoration: TextDecoration?, val shadow: Shadow?, defaults: Int,
) {
    /** The foreground: its color is the text colour. */
    val textForegroundStyle: TextForegroundStyle = TextForegroundStyle.from(if ((defaults and 1) != 0) Color.Unspecified else color)
    val fontSize: Long = if ((defaults and 2) != 0) TextUnit.Unspecified else fontSize
    val letterSpacing: Long = if ((defaults and 128) != 0) TextUnit.Unspecified else letterSpacing
    val background: Long = if ((defaults and 2048) != 0) Color.Unspecified else background
}
