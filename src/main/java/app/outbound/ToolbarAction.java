/*
 * Dispatches on variant to one of three renderers, each given action, title, the composer and a
 * value from updateChangedFlags; the first constructor argument is dropped.
 */
package app.outbound;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToolbarAction implements Function2<Object, Object, Object> {
    public final int variant;
    public final String action;
    public final String title;

    public ToolbarAction(int ignored, int variant, String action, String title) {
        this.variant = variant;
        this.action = action;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed;
        Composer composer = (Composer) composerArg;
        // Variant 0 goes to DetailRows.detailRow with updateChangedFlags(1), variant 1 goes to
        // ToolbarLines.titleOverText with updateChangedFlags(7), and any other value goes to ToolbarLines.titleAndText with
        // updateChangedFlags(1).
        switch (variant) {
            case 0:
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DetailRows.detailRow(action, title, composer, changed);
                break;
            case 1:
                changed = RecomposeScopeImplKt.updateChangedFlags(7);
                ToolbarLines.titleOverText(action, title, composer, changed);
                break;
            default:
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ToolbarLines.titleAndText(action, title, composer, changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
