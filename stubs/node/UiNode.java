// Stand-in for the ComposeUiNode.Companion holder under a readable name.
package node;

public final class UiNode {
    public static final UiNode companion = new UiNode();

    private UiNode() {
    }
}
