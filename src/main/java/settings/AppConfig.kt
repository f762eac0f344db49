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
    /** The flow; a public field for the Java screens, which read it as state (an E2.e0_2). */
    lateinit var state: StateFlow<AppConfigData>
    var config: StateFlow<AppConfigData>
        get() = state
        set(value) {
            state = value
        }

    val current: StateFlow<AppConfigData> get() = config
}
