/*
 * The page scaffold and the navigation locals the screens read. AppScreen shows a top bar (title,
 * back, top-bar actions), an optional subtitle, the page content and a bottom slot; AppTopBar is
 * the bar alone. Navigator and Router are the app's one Navigator and UiController,
 * which MainActivity provides through LocalNavigator and LocalRouter.
 */
package navigation

import app.i18n.Translator
import app.support.TicketDetailScreen
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

typealias Navigator = app.ui.Navigator
typealias Router = app.ui.UiController

val LocalNavigator: () -> Navigator = { error("no Navigator provided") }
val LocalRouter: () -> Router = { error("no UiController provided") }

/**
 * Defaults bit 1 leaves the back button shown. The content is a page body: a Function3 taking the
 * page scope, or a plain composable lambda.
 */
fun AppScreen(
    title: String, showBack: Boolean, subtitle: String?, topActions: ComposableLambdaImpl?, unused: Any?, bottom: ComposableLambdaImpl?,
    padding: Float, content: ComposableLambdaImpl, composer: Composer, changed: Int, defaults: Int,
) {
    composer.startRestartGroup(-1105371113)
    AppTopBar(title, Back(composer.consume(LocalNavigator) as Navigator), (defaults and 2) != 0 || showBack, 0f, topActions, composer, 0, 8)
    if (subtitle != null) composer.add("text", subtitle, null)
    composer.begin("page", null, null)
    composer.startRestartGroup(content.key)
    val block = content.block
    if (block is Function3<*, *, *, *>) {
        @Suppress("UNCHECKED_CAST")
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(ColumnScopeInstance, composer, 0)
    } else {
        (block as (Any?, Any?) -> Any?).invoke(composer, 0)
    }
    composer.endRestartGroup()
    composer.close()
    bottom?.invoke(composer, 0)
    composer.endRestartGroup()
}

/** The top bar: the title, a back button when showBack, and the actions. */
fun AppTopBar(
    title: String, onBack: () -> Any?, showBack: Boolean, elevation: Float, actions: ComposableLambdaImpl?, composer: Composer,
    changed: Int, defaults: Int,
) {
    composer.begin("topbar", title, null)
    if (showBack) composer.add("button", Translator.translate("返回"), onBack)
    actions?.invoke(composer, 0)
    composer.close()
}

/** A vertical gap: nothing is drawn here. */
fun VSpace(height: Float, composer: Composer, changed: Int) {
}

private class Back(private val navigator: Navigator) : () -> Any? {
    override fun invoke(): Any {
        navigator.back()
        return Unit
    }
}

/** The restart block of TicketDetailScreen (kinds 4 and 5). */
class ScreenRestart(private val ticketId: Int, private val changed: Int, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        TicketDetailScreen(ticketId, first as Composer, changed or 1)
        return Unit
    }
}
