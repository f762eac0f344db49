/*
 * Runs node auto-selection, passing a translated label.
 */
package app.control

import app.i18n.Translator

internal class SpeedTestTask {
    suspend fun run() {
        NodeAutoSelector.autoSelectNode(Translator.translate("测速"))
    }
}
