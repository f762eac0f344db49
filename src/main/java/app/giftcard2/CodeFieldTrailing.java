/*
 * The trailing slot of the gift-card code field: a paste button that puts the clipboard text,
 * upper-cased and trimmed, into the code (ActionDispatcher kind 4). The clipboard arrives as the
 * keyboard argument. Variant 2 is the only one built.
 */
package app.giftcard2;

import components.ButtonStyle;
import components.Widgets;
import i18n.Strings;
import theme.Palette;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.unit.TextUnitKt;

public final class CodeFieldTrailing implements Function2<Object, Object, Object> {
    public final Palette palette;
    public final ClipboardManager keyboard;
    public final MutableState code;
    public final MutableState error;
    public final int variant;

    public CodeFieldTrailing(Palette palette, ClipboardManager keyboard, MutableState code, MutableState error, int variant) {
        this.palette = palette;
        this.keyboard = keyboard;
        this.code = code;
        this.error = error;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Widgets.button(Strings.tr("\u7c98\u8d34"), new ActionDispatcher(4, this.code, this.keyboard, this.error, false), null,
                ButtonStyle.SECONDARY, true, null, 0.0F, TextUnitKt.getSp(13), (Composer) composer, 0, 0);
        return Unit.INSTANCE;
    }
}
