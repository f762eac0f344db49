// Stand-in for the sing-box core's io.nekohasekai.libbox.LogIterator.
package io.nekohasekai.libbox;

public interface LogIterator {
    boolean hasNext();

    LogEntry next();
}
