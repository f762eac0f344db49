/*
 * The app's own domains from ApiConfig; the config sends them direct.
 */
package hosts

import app.config3.ApiConfig

object KnownHosts {
    val hosts: List<String> get() = ApiConfig.domains
}
