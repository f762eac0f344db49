package app.core

import net.norvidex.app.NorvidexApp

/** The app as some files reach it; the same one core.AppContainer gives. */
object AppContainer {
    @JvmStatic
    fun app(): NorvidexApp = core.AppContainer.app()

    @JvmStatic
    fun getInstance(): NorvidexApp = core.AppContainer.app()
}
