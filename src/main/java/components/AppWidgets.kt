/*
 * The app's widgets as the support screens call them: text and button forward to the one
 * implementation in app.widgets.Components; the two font weights are kept values.
 */
package components

@JvmField
val WeightBold = J0.k_2(700)

@JvmField
val WeightMedium = J0.k_2(500)

fun AppText(
    text: String, size: Long, color: Long, weight: J0.k_2?, modifier: V.p_2?, maxLines: Int, textAlign: Q0.k_2?,
    lineHeight: Long, letterSpacing: Long, composer: J.o_2, changed: Int, defaults: Int,
) {
    Widgets.text(text, size, color, weight, modifier, maxLines, textAlign, lineHeight, letterSpacing, composer, changed, defaults)
}

fun AppButton(
    text: String, onClick: () -> Any?, modifier: V.p_2?, style: ButtonStyle?, enabled: Boolean, icon: String?, height: Float,
    fontSize: Long, composer: J.o_2, changed: Int, defaults: Int,
) {
    Widgets.button(text, onClick, modifier, style, enabled, icon, height, fontSize, composer, changed, defaults)
}

/** The chat box's pointer handler: it takes the touches so they stay with the chat. */
object GestureConsumer : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any = Unit
}
