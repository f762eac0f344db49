// Stand-in for the ComposeUiNode factory type under a readable name.
package node;

public final class NodeFactory extends u0.i_2 {
    NodeFactory() {
    }
}
