/*
 * The body of the mail reminder and renewal dialog: the content it wraps, in a column.
 */
package screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReminderContent implements Function2<Object, Object, Object> {
    public final R.d_2 content;
    public final int kind;

    public ReminderContent(R.d_2 content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        J.o_2 c = (J.o_2) composer;
        c.begin("column", null, null);
        content.invoke(c, 0);
        c.close();
        return Unit.INSTANCE;
    }
}
