/*
 * The body of UpdateChecker's dialog: the update note and a button that opens the update URL
 * (ActionDispatcher kind 1); kind is unused.
 */
package app.ui;

import android.content.Context;

import app.config2.AppConfig;
import app.giftcard2.ActionDispatcher;
import app.i18n.Translator;
import app.widgets.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * A dialog body called with the composer and changed flags. It records the note line, then the
 * update button.
 */
public final class UpdateDialogContent implements Function2<Object, Object, Object> {
    public final AppConfig config;
    public final Context context;
    public final UiController ui;

    public UpdateDialogContent(AppConfig config, Context context, UiController ui, int kind) {
        this.config = config;
        this.context = context;
        this.ui = ui;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Components.text(this.config.updateNote, 0L, 0L, null, null, 0, null, 0L, 0L, c, 0, 510);
        // The label is translated. defaults 52 has bit 16 set (52 = 32 + 16 + 4), so
        // Components.button treats the button as enabled even though enabled is passed as false.
        Components.button(Translator.translate("立即更新"), new ActionDispatcher(1, this.ui, this.context, this.config, false), null, null, false, null, 44f, 0L, c, 0, 52);
        // Returns Unit because the Function2 contract needs a value.
        return Unit.INSTANCE;
    }
}
