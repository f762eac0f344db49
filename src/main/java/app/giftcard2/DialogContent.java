/*
 * The body of PermissionActions' two explanation dialogs: the explanation text and a button to
 * the matching system screen. Built as (context, ui, text) it opens the auto-start and battery
 * settings (background protection); built as (ui, context, text) it opens the VPN settings
 * (always-on VPN). Both buttons close the dialog first.
 */
package app.giftcard2;

import android.content.Context;

import app.i18n.Translator;
import app.ui.UiController;
import components.ButtonStyle;
import components.Widgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

public final class DialogContent implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final Context context;
    public final UiController ui;
    public final String text;
    /** The PermissionActions variant the button runs: 4 auto-start settings, 5 VPN settings. */
    public final int action;

    public DialogContent(Context context, UiController ui, String text) {
        this(context, ui, text, 4);
    }

    public DialogContent(UiController ui, Context context, String text) {
        this(context, ui, text, 5);
    }

    private DialogContent(Context context, UiController ui, String text, int action) {
        this.context = context;
        this.ui = ui;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Widgets.text(this.text, TextUnitKt.getSp(13), 0L, null, null, 0, null, 0L, 0L, c, 0, 508);
        core.Spacers.vertical(12, c, 6);
        Widgets.button(Translator.translate("\u53bb\u8bbe\u7f6e"), new PermissionActions(this.action, this.context, this.ui), null,
                ButtonStyle.PRIMARY, true, null, 0.0F, 0L, c, 0, 224);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }
}
