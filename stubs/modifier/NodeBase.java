// Stand-in for androidx.compose.ui.Modifier.Node under a readable name: owner is the node it belongs to (Modifier.Node.node), detached is !isAttached.
package modifier;

public class NodeBase {
    public NodeBase owner = this;
    public boolean detached = true;
}
