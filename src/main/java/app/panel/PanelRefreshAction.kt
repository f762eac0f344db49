package app.panel

import net.norvidex.app.NorvidexApp

/** Reloads account and subscription from the panel, e.g. after the core reports an expired certificate. */
object PanelRefreshAction {
    suspend fun run() {
        val app = NorvidexApp.instance
        if (!app.session.isLoggedIn()) return
        app.refreshAccount()
        app.syncSubscription(true).join()
    }
}
