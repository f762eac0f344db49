// Stand-in for the sing-box core's io.nekohasekai.libbox.LogEntry: one core log line with its level.
package io.nekohasekai.libbox;

public final class LogEntry {
    private final int level;
    private final String message;

    public LogEntry(int level, String message) {
        this.level = level;
        this.message = message;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
