/*
 * Holds the remote app configuration: the file it is kept in and its flow, which the screens read
 * as config, state or current. NorvidexApp.onCreate fills it.
 */
package settings

import app.panel.DomainManager
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.AppConfigData

class AppConfig {
    lateinit var domains: DomainManager
    lateinit var configFile: File
    lateinit var mutableConfig: MutableStateFlow<AppConfigData>
    lateinit var config: StateFlow<AppConfigData>

    val state: StateFlow<AppConfigData> get() = config
    val current: StateFlow<AppConfigData> get() = config
}
