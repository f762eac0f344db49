package app.log

import app.control.LogCollector

/** The app log under the name AccountManager uses: LogCollector.log. */
object DebugLog {
    @JvmStatic
    fun log(message: String) = LogCollector.log(message)
}
