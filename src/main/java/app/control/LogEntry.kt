/*
 * One line of the app log that LogCollector keeps: its level (0 PANIC … 6 TRACE), the text, where it
 * came from and when.
 */
package app.control

enum class LogSource { APP, CORE }

data class LogEntry(
    val level: Int,
    val message: String,
    val source: LogSource = LogSource.CORE,
    val epochMs: Long = System.currentTimeMillis(),
) {
    /** The Java form LogEntry(level, 8, message): kind 8 marks a line the app wrote itself. */
    constructor(level: Int, kind: Int, message: String) :
        this(level, message, if (kind == 8) LogSource.APP else LogSource.CORE)
}
