/*
 * Holds the remote app configuration: the file it is kept in and its flow, which the screens read
 * as config, state or current. NorvidexApp.onCreate fills it; fetchConfig reads it from the panel.
 */
package settings

import app.panel.DomainManager
import app.panel.JsonCodec
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.AppConfigData
import net.norvidex.app.NorvidexApp

class AppConfig {
    lateinit var domains: DomainManager
    lateinit var configFile: File
    lateinit var mutableConfig: MutableStateFlow<AppConfigData>
    /** The flow; a public field for the Java screens, which read it as state (a MutableStateFlow). */
    lateinit var state: StateFlow<AppConfigData>
    var config: StateFlow<AppConfigData>
        get() = state
        set(value) {
            state = value
        }

    val current: StateFlow<AppConfigData> get() = config

    /**
     * Fetches the config from the panel's route guest/app/config, without login (through the
     * app's panel client, in its DomainManager's order), then keeps it in the flow and the file.
     */
    suspend fun fetchConfig(): AppConfigData {
        val config = NorvidexApp.instance.panel.request("guest/app/config", AppConfigData.serializer(), emptyArray(), false)
        configFile.writeText(JsonCodec.json.encodeToString(AppConfigData.serializer(), config))
        mutableConfig.value = config
        return config
    }
}
