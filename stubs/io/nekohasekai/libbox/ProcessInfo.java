// Stand-in for the sing-box core's io.nekohasekai.libbox.ProcessInfo: the app that owns a connection.
package io.nekohasekai.libbox;

import java.util.List;

public final class ProcessInfo {
    public final int userID;
    private final List<String> packages;

    public ProcessInfo(int userID, List<String> packages) {
        this.userID = userID;
        this.packages = packages;
    }

    public StringIterator packageNames() {
        return Connection.iterate(packages);
    }
}
