/*
 * Sends the user's reminder switches to the panel (user/update): the expiry and traffic e-mail
 * reminders, each only when given. On success the user profile is read again, so the switches
 * show the panel's values; a failure is shown as a toast.
 */
package app.giftcard2

import app.i18n.Translator
import app.ui.UiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import net.norvidex.app.NorvidexApp

object SettingsUpdater {
    /** mask is the defaults mask of the Java callers; a null value is left out either way. */
    @JvmStatic
    fun update(scope: CoroutineScope, app: NorvidexApp, ui: UiController, remindExpire: Boolean?, remindTraffic: Boolean?, unused: String?, mask: Int) {
        val params = listOfNotNull(
            remindExpire?.let { "remind_expire" to if (it) "1" else "0" },
            remindTraffic?.let { "remind_traffic" to if (it) "1" else "0" },
        ).toTypedArray()
        scope.launch {
            app.request { app.panel.post("user/update", JsonElement.serializer(), params, true) }
                .onSuccess { app.account.refreshUser() }
                .onFailure { ui.toast(it.message ?: Translator.translate("保存失败，请稍后重试")) }
        }
    }
}
