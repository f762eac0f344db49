/*
 * The app-wide accessor: every spelling the code uses hands back the one NorvidexApp.
 */
package core

import net.norvidex.app.NorvidexApp

object AppContainer {
    @JvmStatic
    fun app(): NorvidexApp = NorvidexApp.instance

    @JvmStatic
    fun getInstance(): NorvidexApp = NorvidexApp.instance

    @JvmStatic
    fun requireApp(): NorvidexApp = NorvidexApp.instance
}
