/*
 * Waits for a running latency test and says when it has finished.
 */
package app.ping

import app.i18n.Translator
import app.ui.UiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class PingLoop(private val job: Job, private val ui: UiController, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job.join()
        ui.toast(Translator.translate("延迟测试完成"))
    }
}
