/*
 * The app's own endpoints (panel API, update and website URLs) from ApiConfig; the config sends
 * their hosts direct.
 */
package endpoints

import app.config3.ApiConfig
import java.net.URI

object ApiEndpoints {
    val urls: List<String> get() = ApiConfig.apiUrls + ApiConfig.updateUrls + listOf(ApiConfig.website)

    /** Host of the first panel API URL, or "" when there is none. */
    val apiHost: String
        get() = ApiConfig.apiUrls.firstOrNull()?.let { runCatching { URI(it.trim()).host }.getOrNull() } ?: ""
}
