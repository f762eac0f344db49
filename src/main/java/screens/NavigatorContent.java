/*
 * A card's content that leads to another screen. Kind 2 is the outbound-rules page's empty state:
 * a button that opens the add-outbound-rule screen (NavigatorAction code 1).
 */
package screens;

import app.i18n.Translator;
import app.ui.Navigator;
import app.ui.NavigatorAction;
import app.widgets.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class NavigatorContent implements Function2<Object, Object, Object> {
    public final Navigator navigator;
    public final int kind;

    public NavigatorContent(Navigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Components.button(Translator.translate("添加出口规则"), new NavigatorAction(this.navigator, 1), null, null, true, null, 0.0F, 0L,
                (Composer) composer, 0, 248);
        return Unit.INSTANCE;
    }
}
