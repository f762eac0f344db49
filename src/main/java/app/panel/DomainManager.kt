/*
 * The panel base URLs to try: the stored one (the last that worked, or one set on this device)
 * first, then the ones ApiConfig carries; when none answers, the URLs published in the TXT records
 * of ApiConfig's domain names.
 */
package app.panel

import android.content.Context
import app.config3.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.norvidex.app.NorvidexApp

class DomainManager(private val app: NorvidexApp) {
    /** Stored domain first, then the configured ones, without repeats. */
    fun domains(): List<String> =
        (listOfNotNull(stored(app)?.takeIf { it.isNotBlank() }) + ApiConfig.apiUrls).distinct()

    /** The panel URLs found in the TXT records of the configured domain names (TxtLookupContinuation). */
    @Suppress("UNCHECKED_CAST")
    suspend fun discovered(): List<String> = ApiConfig.domains.flatMap { name ->
        withContext(Dispatchers.IO, TxtLookupContinuation(name, null) as suspend CoroutineScope.() -> List<String>)
            .flatMap { UrlExtractor.extractUrls(it) as List<String> }
    }.map { it.trimEnd('/') }.distinct() - domains().toSet()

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
