/*
 * Checks the session first: only a valid session starts a sync and shows the success toast, and
 * otherwise a failure toast appears and no sync runs.
 */
package app.giftcard2

import app.i18n.Translator
import app.ui.UiController
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp

internal class SubscriptionRefresher(
    private val app: NorvidexApp,
    private val view: UiController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (app.isSessionValid()) {
            app.startSync(true)
            view.toast(Translator.translate("套餐、流量与节点已刷新"))
        } else {
            view.toast(Translator.translate("刷新失败，请检查网络后重试"))
        }
    }
}
