/*
 * The collapsed account menu: one row per entry, each with its title and subtitle, clickable with
 * the entry's action. Each entry is a pair of its labels [title, subtitle, key] and its action.
 */
package app.giftcard2;

import java.util.List;

import app.widgets.Components;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class MenuListContent implements Function2<Object, Object, Object> {
    public final int variant;
    public final List entries;

    public MenuListContent(int variant, List entries) {
        this.variant = variant;
        this.entries = entries;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        for (Pair entry : (List<Pair>) this.entries) {
            List labels = (List) entry.getFirst();
            composer.startReplaceGroup(labels.get(2).hashCode());
            composer.begin("row", null, entry.getSecond());
            Components.text((String) labels.get(0), 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
            Components.text((String) labels.get(1), 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
            composer.close();
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
