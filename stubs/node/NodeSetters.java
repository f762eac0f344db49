// Stand-in for the ComposeUiNode.Companion statics under readable names.
package node;

public final class NodeSetters {
    public static final NodeFactory factory = new NodeFactory();
    public static final NodeSetter setModifier = new NodeSetter("modifier");
    public static final NodeSetter setLocals = new NodeSetter("locals");
    public static final NodeSetter setMeasurePolicy = new NodeSetter("layout");
    public static final NodeSetter setKeyHash = new NodeSetter("keyHash");

    private NodeSetters() {
    }
}
