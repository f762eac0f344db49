/*
 * Coroutine body that restarts the service with a translated update message, passing true to
 * restartWithDns.
 */
package app.control

import app.i18n.Translator
import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.vpn.NorvidexVpnService

class UpdateNotifyCoroutine(
    val service: NorvidexVpnService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message = Translator.translate("节点或设置有更新")
        service.restartWithDns(message, true)
    }
}
