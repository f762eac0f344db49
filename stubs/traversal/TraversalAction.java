// Stand-in for androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction under a readable name.
package traversal;

public enum TraversalAction {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
