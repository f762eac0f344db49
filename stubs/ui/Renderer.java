// Stand-in for androidx.compose.runtime.Composer: the composer class the app's host creates, under
// the last of its readable spellings (J.o_2, J.Composer, composition.NodeComposer, ui.Renderer).
package ui;

import kotlin.jvm.functions.Function2;

public class Renderer extends composition.NodeComposer {
    public Renderer(Function2<Object, Object, Object> content) {
        super(content);
    }

    public final boolean shouldRender(int changed, boolean execute) {
        return O(changed, execute);
    }

    public final void endGroup(boolean node) {
        p(node);
    }

    public final void skipToGroupEnd() {
        R();
    }
}
