/*
 * The latency test's gate and log sink for core-derived lines: core is non-null while the loaded
 * core is compatible (AppFlags.coreCompatible); lines are redacted and kept by LogCollector.
 */
package app.control

object CoreBridge {
    val core: Any? get() = AppFlags.coreCompatible.takeIf { it }

    fun sanitize(line: String): String = LogCollector.redact(line)

    fun emit(entry: LogEntry) = LogCollector.appendLog(entry)
}
