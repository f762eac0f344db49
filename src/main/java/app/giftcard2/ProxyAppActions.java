/*
 * Two screen actions share one Function0 class, picked by the variant set in each constructor. The
 * FunctionReferenceImpl super call records a function name and signature for the reference.
 * Variant 0 checks an entered code and starts a GiftCardCheckJob. Variant 1 checks the per-app
 * proxy choice, saves it through ConfigSaver.applyWithMessage and navigates back. The three
 * MutableState fields and the two Object fields hold different things in each variant, so a
 * constructor and its invoke case must match.
 */
package app.giftcard2;

import android.content.Context;

import java.util.Set;

import app.i18n.Translator;
import app.outbound.ConfigSaver;
import app.ui.Navigator;
import app.ui.UiController;
import net.norvidex.app.NorvidexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.compose.runtime.MutableState;

public final class ProxyAppActions extends FunctionReferenceImpl implements Function0 {
    public final int variant;
    public final Object owner;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final Object host;
    public final Object extra;

    public ProxyAppActions(CoroutineScope scope, MutableState code, MutableState error, MutableState busy,
                           NorvidexApp app, MutableState sheetOpen) {
        super(0, SheetFunctions.class, "check",
                "GiftCardSheet$check(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;" +
                        "Lnet/norvidex/app/NorvidexApp;Landroidx/compose/runtime/MutableState;)V", 0);
        this.variant = 0;
        this.owner = scope;
        this.firstState = code;
        this.secondState = error;
        this.thirdState = busy;
        this.host = app;
        this.extra = sheetOpen;
    }

    public ProxyAppActions(Context ctx, UiController uiController, Navigator navigator,
                           MutableState mode, MutableState selectedApps, MutableState error) {
        super(0, SheetFunctions.class, "save",
                "AppProxyScreen$save(Landroid/content/Context;Lnet/norvidex/app/ui/UiController;" +
                        "Lnet/norvidex/app/ui/Navigator;Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.variant = 1;
        this.owner = ctx;
        this.extra = uiController;
        this.host = navigator;
        this.firstState = mode;
        this.secondState = selectedApps;
        this.thirdState = error;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                final CoroutineScope scope = (CoroutineScope) this.owner;
                final NorvidexApp app = (NorvidexApp) this.host;
                final MutableState sheetOpen = (MutableState) this.extra;
                // The input is trimmed first, so a code of only spaces counts as empty and sets
                // the translated error instead of sending a request.
                final String code = StringsKt.trim((String) this.firstState.getValue()).toString();
                MutableState error = this.secondState;
                if ((code.length() == 0)) {
                    error.setValue(Translator.translate("\u8BF7\u5148\u8F93\u5165\u5151\u6362\u7801\u3002"));
                } else {
                    MutableState busy = this.thirdState;
                    // The busy flag blocks a second check while one is pending. It is set to true
                    // before the job is built and is passed into GiftCardCheckJob together with
                    // error and sheetOpen.
                    if (!((Boolean) busy.getValue()).booleanValue()) {
                        busy.setValue(Boolean.TRUE);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GiftCardCheckJob(error, sheetOpen, busy, null, code, app));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                final Context ctx = (Context) this.owner;
                final UiController ui = (UiController) this.extra;
                final Navigator navigator = (Navigator) this.host;
                final MutableState mode = this.firstState;
                // Mode "all" skips the selection check. Any other mode value, null included, needs
                // at least one app in the selected set. With such a mode and an empty set, the
                // translated error goes to thirdState and nothing is saved.
                final boolean allApps = Intrinsics.areEqual((String) mode.getValue(), "all");
                final MutableState selected = this.secondState;
                if (!allApps && ((Set) selected.getValue()).isEmpty()) {
                    this.thirdState.setValue(Translator.translate("\u8BF7\u81F3\u5C11\u9009\u62E9\u4E00\u4E2A\u5E94\u7528\uFF0C\u6216\u6539\u4E3A\u6240\u6709\u5E94\u7528\u3002"));
                } else {
                    // The StateLambda built from mode and selected with code 17 is the step handed
                    // to applyWithMessage. navigator.back runs only on this valid path, so the
                    // error path keeps the screen open.
                    ConfigSaver.applyWithMessage(ctx, ui, Translator.translate("\u5206\u5E94\u7528\u4EE3\u7406\u8BBE\u7F6E\u5DF2\u4FDD\u5B58"), (Function0) new StateLambda(mode, selected, 17));
                    navigator.back();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
