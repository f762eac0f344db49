/*
 * Changes the password through AccountRequest mode 0. On success it calls updatePassword, goes
 * back and shows a toast; on failure it shows the error message.
 */
package app.giftcard2

import androidx.compose.runtime.MutableState
import app.i18n.Translator
import app.ui.Navigator
import app.ui.UiController
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp

internal class PasswordChanger(
    private val oldPassword: MutableState<String>,
    private val newPassword: MutableState<String>,
    private val errorFlow: MutableState<String?>,
    private val busyFlow: MutableState<Boolean>,
    private val navigator: Navigator,
    private val uiController: UiController,
    private val app: NorvidexApp,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This is read before the request and becomes an empty string when either chatSettings'
        // value or widgetId is null.
        val userId = app.account.chatSettings.value?.widgetId.orEmpty()
        app.fetchWithRetry(AccountRequest(0, oldPassword, newPassword, app)).onSuccess {
            updatePassword(app, userId, newPassword.value)
            navigator.back()
            uiController.toast(Translator.translate("密码已更新"))
        }.onFailure { error ->
            errorFlow.value = error.message
        }
        // This is cleared after either outcome of the request.
        busyFlow.value = false
    }
}
