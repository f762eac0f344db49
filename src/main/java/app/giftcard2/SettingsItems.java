/*
 * Renders one settings row as a composable lambda that takes a Composer and an int of change
 * flags; the variant picks which row. Each case builds a translated title and subtitle and reuses
 * or rebuilds a click action tied to the navigator. It then passes these, with an icon name, to
 * SettingsComponents.SettingsEntry. Variants 0 to 3 build a NavigatorAction with codes 6, 7, 28
 * and 26, and any other variant one with code 20. When c.shouldExecute returns
 * false the row is not rendered and c.skipToGroupEnd is called instead.
 */
package app.giftcard2;

import app.components.SettingsComponents;
import app.i18n.Translator;
import app.ui.Navigator;
import app.ui.NavigatorAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class SettingsItems implements Function2<Object, Object, Object> {
    public final int variant;
    /**
     * Shared by every variant, and every click action is built from it.
     */
    public final Navigator navigator;

    public SettingsItems(Navigator navigator, int variant) {
        this.variant = variant;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                // The first argument is true unless the lowest two bits of flags equal 2, and the
                // second is bit 0. For example, flags 3 gives (true, 1), while flags 2 gives
                // (false, 0) and takes the c.skipToGroupEnd branch.
                if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
                    String title = Translator.translate("\u9ad8\u7ea7\u8bbe\u7f6e");
                    String subtitle = Translator.translate("\u5206\u5e94\u7528\u4ee3\u7406\u3001\u8def\u7531\u89c4\u5219\u4e0e\u94fe\u5f0f\u4ee3\u7406");
                    Navigator navigator = this.navigator;
                    boolean navigatorChanged = c.changed(navigator);
                    Object onClick = c.rememberedValue();
                    // The action object returned by c.rememberedValue is reused across calls. A
                    // new one is built and passed to c.updateRememberedValue only when c.changed
                    // returns true for the navigator or c.rememberedValue returned Composer.Empty,
                    // so the row keeps the same click object while the navigator is unchanged.
                    if (navigatorChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new NavigatorAction(navigator, 6);
                        c.updateRememberedValue(onClick);
                    }
                    // The values 0L, null, 384 and 48 are the same in every variant, so rows
                    // differ only in title, subtitle, icon name and click action.
                    SettingsComponents.SettingsEntry(title, subtitle, "settings", (Function0) onClick, 0L, null, c, 384, 48);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
                    String title = Translator.translate("\u4fee\u6539\u5bc6\u7801");
                    String subtitle = Translator.translate("\u5b9a\u671f\u66f4\u65b0\u5bc6\u7801\uff0c\u4fdd\u62a4\u8d26\u6237\u5b89\u5168");
                    Navigator navigator = this.navigator;
                    boolean navigatorChanged = c.changed(navigator);
                    Object onClick = c.rememberedValue();
                    if (navigatorChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new NavigatorAction(navigator, 7);
                        c.updateRememberedValue(onClick);
                    }
                    SettingsComponents.SettingsEntry(title, subtitle, "lock", (Function0) onClick, 0L, null, c, 384, 48);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
                    String title = Translator.translate("\u8def\u7531\u89c4\u5219");
                    String subtitle = Translator.translate("\u9ed8\u8ba4\u89c4\u5219\u4e0e\u81ea\u5b9a\u4e49\u5206\u6d41");
                    Navigator navigator = this.navigator;
                    boolean navigatorChanged = c.changed(navigator);
                    Object onClick = c.rememberedValue();
                    if (navigatorChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new NavigatorAction(navigator, 28);
                        c.updateRememberedValue(onClick);
                    }
                    SettingsComponents.SettingsEntry(title, subtitle, "list", (Function0) onClick, 0L, null, c, 384, 48);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
                    String title = Translator.translate("\u8fde\u63a5\u6d3b\u52a8");
                    String subtitle = Translator.translate("\u67e5\u770b\u5f53\u524d\u8fde\u63a5");
                    Navigator navigator = this.navigator;
                    boolean navigatorChanged = c.changed(navigator);
                    Object onClick = c.rememberedValue();
                    if (navigatorChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new NavigatorAction(navigator, 26);
                        c.updateRememberedValue(onClick);
                    }
                    SettingsComponents.SettingsEntry(title, subtitle, "activity", (Function0) onClick, 0L, null, c, 384, 48);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Every variant outside 0 to 3 lands here, so any other value still renders this row
            // rather than failing.
            default: {
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
                    String title = Translator.translate("\u9080\u8bf7\u4e0e\u5956\u52b1");
                    String subtitle = Translator.translate("\u67e5\u770b\u9080\u8bf7\u4e0e\u5956\u52b1\u660e\u7ec6");
                    Navigator navigator = this.navigator;
                    boolean navigatorChanged = c.changed(navigator);
                    Object onClick = c.rememberedValue();
                    if (navigatorChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new NavigatorAction(navigator, 20);
                        c.updateRememberedValue(onClick);
                    }
                    SettingsComponents.SettingsEntry(title, subtitle, "gift", (Function0) onClick, 0L, null, c, 384, 48);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
