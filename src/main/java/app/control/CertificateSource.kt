/*
 * The user's extra CA certificates (PEM) from the routing settings, for the config's certificate
 * section (CertificateHolder.toJson).
 */
package app.control

import android.content.Context
import net.norvidex.app.NorvidexApp

object CertificateSource {
    fun load(context: Context): List<String> = (context.applicationContext as NorvidexApp).settingsStore.snapshot().routing.certificates
}
