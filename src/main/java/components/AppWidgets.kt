/*
 * The app's widgets as the support screens call them: text and button forward to the one
 * implementation in app.widgets.Components; the two font weights are kept values.
 */
package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@JvmField
val WeightBold = FontWeight(700)

@JvmField
val WeightMedium = FontWeight(500)

fun AppText(
    text: String, size: Long, color: Long, weight: FontWeight?, modifier: Modifier?, maxLines: Int, textAlign: TextAlign?,
    lineHeight: Long, letterSpacing: Long, composer: Composer, changed: Int, defaults: Int,
) {
    Widgets.text(text, size, color, weight, modifier, maxLines, textAlign, lineHeight, letterSpacing, composer, changed, defaults)
}

fun AppButton(
    text: String, onClick: () -> Any?, modifier: Modifier?, style: ButtonStyle?, enabled: Boolean, icon: String?, height: Float,
    fontSize: Long, composer: Composer, changed: Int, defaults: Int,
) {
    Widgets.button(text, onClick, modifier, style, enabled, icon, height, fontSize, composer, changed, defaults)
}

/** The chat box's pointer handler: it takes the touches so they stay with the chat. */
object GestureConsumer : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any = Unit
}
