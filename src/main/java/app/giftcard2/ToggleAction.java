/*
 * Flips one of two flags in UserInfo and sends the new value through
 * SettingsUpdater.update, passing null for the other flag. Variant 0 drives secondaryFlag, and any
 * other variant drives primaryFlag.
 */
package app.giftcard2;

import app.giftcard.UserInfo;
import app.ui.UiController;
import net.norvidex.app.NorvidexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final UserInfo settings;
    public final CoroutineScope scope;
    public final NorvidexApp app;
    public final UiController ui;

    public ToggleAction(UserInfo settings, CoroutineScope scope, NorvidexApp app, UiController ui, int variant) {
        this.variant = variant;
        this.settings = settings;
        this.scope = scope;
        this.app = app;
        this.ui = ui;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                final UserInfo user = this.settings;
                // A flag counts as on only when it equals 1. Null settings or any other number
                // count as off, so the new value becomes true. For example, secondaryFlag 1 gives
                // false and secondaryFlag 0 gives true.
                final Boolean value = !(user != null && user.secondaryFlag == 1);
                SettingsUpdater.update(this.scope, this.app, this.ui, (Boolean) null, value, (String) null, 40);
                break;
            }
            default: {
                final UserInfo user = this.settings;
                // The same rule applies to primaryFlag: null settings or a value other than 1 send
                // true.
                final Boolean value = !(user != null && user.primaryFlag == 1);
                SettingsUpdater.update(this.scope, this.app, this.ui, value, (Boolean) null, (String) null, 48);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
