/*
 * The panel base URLs to try: the stored one (the last that worked, or one set on this device)
 * first, then the ones ApiConfig carries. TXT discovery of further domains comes later (issue 4).
 */
package app.panel

import app.config3.ApiConfig
import net.norvidex.app.NorvidexApp

class DomainManager(app: NorvidexApp) {
    private val prefs = app.getSharedPreferences("panel_domain", 0)

    /** Stored domain first, then the configured ones, without repeats. */
    fun domains(): List<String> =
        (listOfNotNull(prefs.getString("domain", null)?.takeIf { it.isNotBlank() }) + ApiConfig.apiUrls).distinct()

    /** Remembers the domain that answered, so it is tried first next time. */
    fun save(domain: String) {
        ApiConfig.lastUrl = domain.trimEnd('/')
        prefs.edit().putString("domain", ApiConfig.lastUrl).apply()
    }
}
