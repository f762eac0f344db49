/*
 * The login session: the panel token as a flow, kept across starts in the "session" preferences.
 * logout clears it and leaves its reason, if any, in logoutMessage for the screens to show.
 */
package session

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SessionManager(context: Context) {
    private val store = context.getSharedPreferences("session", 0)

    @Suppress("UNCHECKED_CAST")
    val token = MutableStateFlow<String?>(store.getString(TOKEN_KEY, null))

    /** The token under the names other screens read it by. */
    val current get() = token
    val flow: StateFlow<String?> get() = token
    val state: StateFlow<String?> get() = token

    val logoutMessage = MutableStateFlow<String?>(null)

    fun isLoggedIn(): Boolean = !token.value.isNullOrEmpty()

    fun isActive(): Boolean = isLoggedIn()

    fun isEnabled(): Boolean = isLoggedIn()

    fun logout(message: String?) {
        store.edit().remove(TOKEN_KEY).apply()
        logoutMessage.value = message
        token.value = null
    }

    companion object {
        const val TOKEN_KEY = "token"
    }
}
