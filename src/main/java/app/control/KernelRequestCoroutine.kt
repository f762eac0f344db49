/*
 * Coroutine body that restarts the service with a translated kernel-request message, passing false
 * to restartWithDns.
 */
package app.control

import app.i18n.Translator
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.vpn.NorvidexVpnService

class KernelRequestCoroutine(
    val service: NorvidexVpnService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message = Translator.translate("内核请求")
        service.restartWithDns(message, false)
    }
}
