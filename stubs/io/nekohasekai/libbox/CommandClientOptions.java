// Stand-in for the sing-box core's io.nekohasekai.libbox.CommandClientOptions: the commands a client subscribes to.
package io.nekohasekai.libbox;

import java.util.ArrayList;
import java.util.List;

public final class CommandClientOptions {
    public final List<Integer> commands = new ArrayList<>();

    public void addCommand(int command) {
        commands.add(command);
    }
}
