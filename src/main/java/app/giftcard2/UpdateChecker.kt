/*
 * Fetches the remote app config, then either shows an update dialog or toasts that the installed
 * build is current; the scope argument is unused.
 */
package app.giftcard2

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import app.text.LocalizedText
import app.ui.UiController
import app.ui.UpdateDialogContent
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp

internal class UpdateChecker(
    private val context: Context,
    private val view: UiController,
    private val app: NorvidexApp,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val config = app.appConfig.fetchConfig()
        // 11 and "1.6.5" are the version code and name of the installed build.
        if (config.versionCode > 11 && !config.updateUrl.isBlank()) {
            // Both conditions must hold, so versionCode 12 with a blank update URL still falls
            // through to the up-to-date toast.
            view.showDialog(
                LocalizedText.format("发现新版本 %s", config.versionName),
                false,
                composableLambdaInstance(1370222767, true, UpdateDialogContent(config, context, view, 3)),
            )
        } else {
            view.toast(LocalizedText.format("当前已是最新版本 %s", "1.6.5"))
        }
    }
}
