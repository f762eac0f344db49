/*
 * The panel base URLs to try: the stored one (the last that worked, or one set on this device)
 * first, then the ones ApiConfig carries. TXT discovery of further domains comes later (issue 4).
 */
package app.panel

import android.content.Context
import app.config3.ApiConfig
import net.norvidex.app.NorvidexApp

class DomainManager(private val app: NorvidexApp) {
    /** Stored domain first, then the configured ones, without repeats. */
    fun domains(): List<String> =
        (listOfNotNull(stored(app)?.takeIf { it.isNotBlank() }) + ApiConfig.apiUrls).distinct()

    /** Remembers the domain that answered, so it is tried first next time. */
    fun save(domain: String) = store(app, domain)

    /** The stored domain, which the core's panel cache (PanelCacheStore) reads and writes too. */
    companion object {
        @JvmStatic
        fun stored(context: Context): String? = context.getSharedPreferences("panel_domain", 0).getString("domain", null)

        @JvmStatic
        fun store(context: Context, domain: String) {
            ApiConfig.lastUrl = domain.trimEnd('/')
            context.getSharedPreferences("panel_domain", 0).edit().putString("domain", ApiConfig.lastUrl).apply()
        }
    }
}
