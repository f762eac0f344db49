package app.log

import app.control.LogCollector

/** The app log under the name AccountManager uses: LogCollector.log (joins A43, A28). */
object DebugLog {
    @JvmStatic
    fun log(message: String) = LogCollector.log(message)
}
