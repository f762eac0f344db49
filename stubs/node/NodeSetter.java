// Stand-in for the ComposeUiNode setter type under a readable name.
package node;

public final class NodeSetter extends u0.h_2 {
    NodeSetter(String name) {
        super(name);
    }
}
