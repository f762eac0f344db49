// Stand-in for androidx.compose.ui.viewinterop.AndroidView_androidKt (no Compose jar here): builds the view once
// with the host's context and records it.
@file:JvmName("AndroidView_androidKt")

package androidx.compose.ui.viewinterop

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun AndroidView(
    factory: (Any?) -> Any?, modifier: Modifier?, onRelease: ((Any?) -> Any?)?, update: Any?,
    composer: Composer, changed: Int, defaults: Int,
) {
    var view = composer.rememberedValue()
    if (view === Composer.Empty) {
        view = factory(composer.context)
        composer.updateRememberedValue(view)
    }
    composer.add("view", view!!.javaClass.simpleName, null)
}
