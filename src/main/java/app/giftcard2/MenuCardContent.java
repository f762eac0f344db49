/*
 * One account menu card's content in the expanded menu: the entry's title and, in the palette's
 * secondary colour, its subtitle. labels is [title, subtitle, key].
 */
package app.giftcard2;

import java.util.List;

import app.theme.ThemeColors;
import app.widgets.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class MenuCardContent implements Function2<Object, Object, Object> {
    public final List labels;
    public final ThemeColors colors;
    public final int variant;

    public MenuCardContent(List labels, ThemeColors colors, int variant) {
        this.labels = labels;
        this.colors = colors;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Components.text((String) this.labels.get(0), 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
        Components.text((String) this.labels.get(1), 0L, this.colors.secondaryText, null, null, 0, null, 0L, 0L, composer, 0, 506);
        return Unit.INSTANCE;
    }
}
