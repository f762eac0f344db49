/*
 * A named icon as the support screens call it; see AppIcons.icon.
 */
package icons

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun AppIcon(name: String, tint: Long, size: Float, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    AppIcons.icon(name, tint, size.toInt(), modifier, composer, changed, defaults)
}
