/*
 * Called after a password change. The app keeps no password: the session token stays valid on
 * the panel, so no stored credential needs the new password.
 */
package app.giftcard2

import net.norvidex.app.NorvidexApp

internal fun updatePassword(app: NorvidexApp, userId: String, newPassword: String) {
}
