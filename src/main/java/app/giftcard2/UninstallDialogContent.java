/*
 * The body of the "uninstall the old client" dialog: says the old client is still installed, and
 * offers to uninstall it (PermissionActions variant 3: close the dialog, open the system uninstall
 * prompt) or to keep it (close the dialog, then run the callback). Variant 1 is the only one built.
 */
package app.giftcard2;

import android.content.Context;

import app.ui.UiController;
import components.ButtonStyle;
import components.Widgets;
import i18n.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

public final class UninstallDialogContent implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final String clientName;
    public final UiController ui;
    public final Function0 callback;
    public final Context context;
    public final int variant;

    public UninstallDialogContent(String clientName, UiController ui, Function0 callback, Context context, int variant) {
        this.clientName = clientName;
        this.ui = ui;
        this.callback = callback;
        this.context = context;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Widgets.text(String.format(Strings.tr("\u8bbe\u5907\u4e0a\u4ecd\u5b89\u88c5\u7740\u65e7\u7248\u5ba2\u6237\u7aef\u300c%s\u300d\uff0c\u4e24\u4e2a\u5ba2\u6237\u7aef\u540c\u65f6\u4f7f\u7528 VPN \u4f1a\u4e92\u76f8\u5e72\u6270\uff0c\u5efa\u8bae\u5378\u8f7d\u65e7\u7248\u3002"),
                this.clientName), TextUnitKt.getSp(13), 0L, null, null, 0, null, 0L, 0L, c, 0, 508);
        core.Spacers.vertical(12, c, 6);
        Widgets.button(Strings.tr("\u5378\u8f7d\u65e7\u7248"), new PermissionActions(3, this.context, this.ui), null,
                ButtonStyle.PRIMARY, true, null, 0.0F, 0L, c, 0, 224);
        Function0 keep = () -> {
            this.ui.setDialog(null);
            return this.callback.invoke();
        };
        Widgets.button(Strings.tr("\u6682\u4e0d\u5378\u8f7d"), keep, null, ButtonStyle.SECONDARY, true, null, 0.0F, 0L, c, 0, 224);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }
}
