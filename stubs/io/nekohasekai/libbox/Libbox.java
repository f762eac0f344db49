// Stand-in for the sing-box core's entry points (io.nekohasekai.libbox.Libbox): setup keeps the
// options and makes the folders the core works in.
package io.nekohasekai.libbox;

import java.io.File;

public final class Libbox {
    /** The commands a client subscribes to: log lines, traffic status, outbound groups. */
    public static final int CommandLog = 0;
    public static final int CommandStatus = 1;
    public static final int CommandGroup = 5;

    static SetupOptions options;

    private Libbox() {
    }

    public static void setup(SetupOptions setupOptions) {
        options = setupOptions;
        for (String path : new String[]{setupOptions.basePath, setupOptions.workingPath, setupOptions.tempPath}) {
            if (path != null) {
                new File(path).mkdirs();
            }
        }
    }

    public static Connections newConnections() {
        return new Connections();
    }
}
