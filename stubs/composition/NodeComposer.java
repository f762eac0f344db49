// Stand-in for androidx.compose.runtime.Composer under the readable member names some frames use.
package composition;

import kotlin.jvm.functions.Function2;

public class NodeComposer extends J.Composer {
    /** inserting and keyHash follow the composer's O and P. */
    public boolean inserting;
    public int keyHash;

    public NodeComposer(Function2<Object, Object, Object> content) {
        super(content);
    }

    @Override
    protected void mark(boolean inserting, int keyHash) {
        super.mark(inserting, keyHash);
        this.inserting = inserting;
        this.keyHash = keyHash;
    }

    public final boolean shouldCompose(int changed, boolean execute) {
        return O(changed, execute);
    }

    public final void startGroup(int key) {
        W(key);
    }

    public final void end(boolean node) {
        p(node);
    }

    public final void startNode() {
        Z();
    }

    public final void createNode(Object factory) {
        l(null);
    }

    public final void reuseNode() {
        j0();
    }

    public final LocalValues currentLocals() {
        return m();
    }

    public final Object rememberedValue() {
        return L();
    }

    public final void skipToEnd() {
        R();
    }
}
