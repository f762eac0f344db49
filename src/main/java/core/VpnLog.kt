/*
 * The service's log lines, written to LogCollector, plus the node hosts of the running config.
 * LogCollector's levels are kept as its callers use them: logInfo writes level 2 (error scale),
 * logError level 4 (info scale).
 */
package core

import app.control.LogCollector

object VpnLog {
    /** Hosts of every node and entry proxy in the last built config. */
    @Volatile var serverHosts: Set<String> = emptySet()

    /** Node tag to its server host, from the last built config. */
    @Volatile var serverByTag: Map<String, String> = emptyMap()

    fun warn(message: String) = LogCollector.logInfo(message)

    fun info(message: String) = LogCollector.logError(message)
}
