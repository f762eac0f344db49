/*
 * GiftCardScreen's fixed slot contents, one muted line each, picked by variant: 0 the empty notice
 * list card, 1 a loading line, 2 the benefit box of a card whose rewards are only known after
 * redeeming (status 3). Runs as column content (scope, composer, changed) or as plain content.
 */
package app.giftcard2;

import components.Widgets;
import i18n.Strings;
import theme.Palette;
import theme.PaletteLocal;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

public final class SlotContent implements Function3<Object, Object, Object, Object>, Function2<Object, Object, Object> {
    public final int variant;

    public SlotContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        Palette palette = (Palette) c.consume(PaletteLocal.LOCAL);
        String text = this.variant == 0 ? "\u6682\u65e0\u516c\u544a"
                : this.variant == 1 ? "\u6b63\u5728\u52a0\u8f7d\u2026"
                : "\u4ee5\u670d\u52a1\u5546\u7684\u793c\u54c1\u5361\u89c4\u5219\u4e3a\u51c6";
        Widgets.text(Strings.tr(text), TextUnitKt.getSp(13), palette.muted, null, null, 0, null, 0L, 0L, c, 48, 504);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return invoke(ColumnScopeInstance.INSTANCE, composer, changed);
    }
}
