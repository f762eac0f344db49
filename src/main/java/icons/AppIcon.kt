/*
 * A named icon as the support screens call it; see AppIcons.icon.
 */
package icons

fun AppIcon(name: String, tint: Long, size: Float, modifier: V.p_2?, composer: J.o_2, changed: Int, defaults: Int) {
    AppIcons.icon(name, tint, size.toInt(), modifier, composer, changed, defaults)
}
