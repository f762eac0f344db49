/*
 * Dispatches on variant to one of three renderers, each given action, title, the composer and a
 * value from J.b_2.z; the first constructor argument is dropped.
 */
package app.outbound;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
        J.o_2 composer = (J.o_2) composerArg;
        // Variant 0 goes to DetailRows.detailRow with J.b_2.z(1), variant 1 goes to R1.f_2.b with
        // J.b_2.z(7), and any other value goes to R1.f_2.k with J.b_2.z(1).
        switch (variant) {
            case 0:
                changed = J.b_2.z(1);
                DetailRows.detailRow(action, title, composer, changed);
                break;
            case 1:
                changed = J.b_2.z(7);
                R1.f_2.b(action, title, composer, changed);
                break;
            default:
                changed = J.b_2.z(1);
                R1.f_2.k(action, title, composer, changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
