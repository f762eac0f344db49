// Stand-in for the sing-box core's io.nekohasekai.libbox.CommandClientHandler: what a command client reports.
package io.nekohasekai.libbox;

public interface CommandClientHandler {
    void connected();

    void disconnected(String message);

    void clearLogs();

    void writeLogs(LogIterator messageList);

    void writeStatus(StatusMessage message);

    void writeGroups(OutboundGroupIterator message);

    void writeOutbounds(OutboundGroupItemIterator message);

    void writeConnectionEvents(ConnectionEvents events);

    void initializeClashMode(StringIterator modeList, String currentMode);

    void updateClashMode(String newMode);

    void setDefaultLogLevel(int level);
}
