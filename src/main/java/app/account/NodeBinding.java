/*
 * An outbound binding: the node tags tied to one exit.
 */
package app.account;

import java.util.List;

public final class NodeBinding {
    public final List<String> nodes;

    public NodeBinding(List<String> nodes) {
        this.nodes = nodes;
    }
}
