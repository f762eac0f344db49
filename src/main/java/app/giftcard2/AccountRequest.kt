/*
 * A suspending request posts two text states to the panel and treats the reply as plain JSON, with
 * the mode picking both the endpoint and the field names.
 */
package app.giftcard2

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonElement
import net.norvidex.app.NorvidexApp

// Mode 0 changes the password, any other mode submits a withdrawal.
internal class AccountRequest(
    private val mode: Int,
    private val firstInput: MutableState<String>,
    private val secondInput: MutableState<String>,
    private val app: NorvidexApp,
) : suspend () -> Unit {

    /**
     * The states are read when this is invoked, not when the object is built, so the latest typed
     * text is sent; only the withdrawal account is trimmed.
     */
    override suspend fun invoke() {
        with(app.panel) {
            when (mode) {
                // The two inputs go out as old and new password exactly as typed.
                0 -> post(
                    "user/changePassword",
                    JsonElement.serializer(),
                    arrayOf("old_password" to firstInput.value, "new_password" to secondInput.value),
                    true,
                )
                else -> post(
                    "user/ticket/withdraw",
                    JsonElement.serializer(),
                    arrayOf(
                        "withdraw_method" to firstInput.value,
                        "withdraw_account" to secondInput.value.trim(),
                    ),
                    true,
                )
            }
        }
    }
}
