/*
 * The body of the mail reminder and renewal dialog: the content it wraps, in a column.
 */
package screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ReminderContent implements Function2<Object, Object, Object> {
    public final ComposableLambdaImpl content;
    public final int kind;

    public ReminderContent(ComposableLambdaImpl content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.begin("column", null, null);
        content.invoke(c, 0);
        c.close();
        return Unit.INSTANCE;
    }
}
