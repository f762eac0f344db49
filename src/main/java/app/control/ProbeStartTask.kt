/*
 * Starts automatic node selection through the shared selector, passing it a translated label.
 */
package app.control

import app.i18n.Translator

private class ProbeStartTask {
	suspend fun run() {
		NodeAutoSelector.autoSelectNode(Translator.translate("测速"))
	}
}
