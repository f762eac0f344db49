// Stand-in for androidx.compose.ui.node.TraversableNode under a readable name.
package traversal;

public interface TraversalNode {
}
