/*
 * Dialog bodies: a notice's full text (notice detail), or the node tags a binding ties to its exit,
 * each marked when the current node list no longer has it (kind 5).
 */
package app.ui;

import java.util.List;

import app.account.NodeBinding;
import app.giftcard.ProxyNode;
import app.i18n.Translator;
import app.subscription.NodeMeta;
import app.theme.ThemeColors;
import app.widgets.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * A composable dialog body, called with the composer and changed flags. kind picks the body that
 * invoke records, and first and second hold that body's data.
 */
public final class DetailContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public DetailContent(ProxyNode notice, ThemeColors colors) {
        this.kind = 0;
        this.first = notice;
        this.second = colors;
    }

    /**
     * Any kind other than 0 makes invoke list the binding's tags against items, whose entries are
     * read as NodeMeta.
     */
    public DetailContent(int kind, NodeBinding binding, List items) {
        this.kind = kind;
        this.first = binding;
        this.second = items;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (this.kind == 0) {
            ProxyNode notice = (ProxyNode) this.first;
            Components.text(notice.name, 0L, 0L, null, null, 0, null, 0L, 0L, c, 0, 510);
            // The body takes the palette's secondaryText, so it reads lighter than the title above
            // it.
            Components.text(notice.body, 0L, ((ThemeColors) this.second).secondaryText, null, null, 0, null, 0L, 0L, c, 0, 510);
        } else {
            List items = (List) this.second;
            // Each tag is checked against every item's tag. With an empty items list, every tag
            // gets the not-in-list suffix.
            for (String tag : ((NodeBinding) this.first).nodes) {
                boolean present = false;
                for (Object item : items) {
                    // The |= keeps scanning after a match, so present ends true once any item's
                    // tag equals this tag.
                    present |= tag.equals(((NodeMeta) item).tag);
                }
                // A missing tag keeps its name and gets the translated note after a middle dot.
                Components.text(present ? tag : tag + " · " + Translator.translate("不在当前节点列表中"), 0L, 0L, null, null, 0, null, 0L, 0L, c, 0, 510);
            }
        }
        // Returns Unit because the Function2 contract needs a value.
        return Unit.INSTANCE;
    }
}
