/*
 * Runs the action chosen by the variant passed to the constructor. Variants 0 and 1 show a dialog
 * built from a string resource and a translated title. Variant 2 hands off to
 * GiftCardScreen.UninstallOldClient. Variants 3, 4 and above close the current dialog and then
 * open a system screen. startActivity failures in openVpnSettings and requestUninstall are caught.
 * openAutoStartSettings instead relies on the boolean from GiftCardScreen.tryStartActivity to
 * decide whether to try the next screen.
 */
package app.giftcard2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import app.i18n.Translator;
import app.lambdas.NoOpAction;
import app.ui.UiController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PermissionActions implements Function0 {
    public final int variant;
    public final UiController ui;
    public final Context context;

    public PermissionActions(int variant, Context context, UiController ui) {
        this.variant = variant;
        this.ui = ui;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                UiController ui = this.ui;
                Intrinsics.checkNotNullParameter(ui, "ui");
                Context ctx = this.context;
                Intrinsics.checkNotNullParameter(ctx, "context");
                String message = ctx.getString(net.norvidex.app.R.string.permission_hint);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String title = Translator.translate("\u540E\u53F0\u8FD0\u884C\u4FDD\u62A4");
                // This passes (ctx, ui, message), while variant 1 passes (ui, ctx, message).
                // Because the parameter types differ, the two orders select different
                // DialogContent constructors.
                DialogContent content = new DialogContent(ctx, ui, message);
                // Both dialogs read the same resource string for their body. Only the translated
                // title, the DialogContent constructor and the ComposableLambdaImpl key differ
                // between them.
                ui.showDialog(title, false, new ComposableLambdaImpl(-801545463, true, content));
                break;
            }
            case 1: {
                UiController ui = this.ui;
                Intrinsics.checkNotNullParameter(ui, "ui");
                Context ctx = this.context;
                Intrinsics.checkNotNullParameter(ctx, "context");
                String message = ctx.getString(net.norvidex.app.R.string.permission_hint);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String title = Translator.translate("\u59cb\u7ec8\u5f00\u542f VPN");
                DialogContent content = new DialogContent(ui, ctx, message);
                ui.showDialog(title, false, new ComposableLambdaImpl(-1415321751, true, content));
                break;
            }
            case 2: {
                NoOpAction onDone = new NoOpAction(27);
                GiftCardScreen.UninstallOldClient(this.ui, this.context, onDone);
                break;
            }
            case 3: {
                return requestUninstall(this.context, this.ui);
            }
            case 4: {
                return openAutoStartSettings(this.context, this.ui);
            }
            default: {
                return openVpnSettings(this.context, this.ui);
            }
        }
        return Unit.INSTANCE;
    }

    private Object openVpnSettings(final Context ctx, final UiController ui) {
        Unit unit = Unit.INSTANCE;
        // The dialog is cleared before any launch, so it is gone even when both intents fail.
        ui.setDialog(null);
        Intrinsics.checkNotNullParameter(ctx, "context");
        final Intent intent = new Intent("android.settings.VPN_SETTINGS");
        Object result;
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an
            // Activity.
            ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            result = unit;
        }
        catch (final Throwable error) {
            result = ResultKt.createFailure(error);
        }
        // Fall back to the wireless settings when the VPN settings screen cannot be opened
        if (result instanceof Failure) {
            final Intent fallback = new Intent("android.settings.WIRELESS_SETTINGS");
            try {
                ctx.startActivity(fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            catch (final Throwable fallbackError) {
                // A failure of the fallback too is wrapped and dropped, and the method still
                // returns Unit.
                ResultKt.createFailure(fallbackError);
            }
        }
        return unit;
    }

    private Object requestUninstall(final Context ctx, final UiController ui) {
        ui.setDialog(null);
        Intrinsics.checkNotNullParameter(ctx, "context");
        try {
            // Opens the system uninstall prompt for the same fixed package that
            // BatteryStateObserver checks. A failed launch is swallowed.
            ctx.startActivity(new Intent("android.intent.action.DELETE", Uri.parse("package:com.vortex")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        catch (final Throwable error) {
            ResultKt.createFailure(error);
        }
        return Unit.INSTANCE;
    }

    private Object openAutoStartSettings(final Context ctx, final UiController ui) {
        ui.setDialog(null);
        Intrinsics.checkNotNullParameter(ctx, "context");
        final PowerManager powerManager = ctx.getSystemService(PowerManager.class);
        // When this package is already exempt from battery optimisation, the user is sent to an
        // auto-start screen. Otherwise the exemption request is shown.
        if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(ctx.getPackageName())) {
            // Try the vendor auto-start managers in turn until one of them opens
            boolean opened = false;
            // The order of the list sets priority: the first intent that tryStartActivity
            // reports as started wins, and the loop stops there.
            for (final Object entry : ArraysKt.asList(new Pair[] { new Pair("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"), new Pair("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"), new Pair("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"), new Pair("com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"), new Pair("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"), new Pair("com.oplus.safecenter", "com.oplus.safecenter.permission.startup.StartupAppListActivity"), new Pair("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"), new Pair("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"), new Pair("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity") })) {
                final Pair pair = (Pair) entry;
                final Intent intent = new Intent().setComponent(new ComponentName((String) pair.getFirst(), (String) pair.getSecond()));
                Intrinsics.checkNotNullExpressionValue(intent, "setComponent(...)");
                if (GiftCardScreen.tryStartActivity(ctx, intent)) {
                    opened = true;
                    break;
                }
            }
            // The app's own details screen is the last resort, opened only when no intent in
            // the list could be started.
            if (!opened) {
                GiftCardScreen.tryStartActivity(ctx, new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + ctx.getPackageName())));
            }
        }
        else if (!GiftCardScreen.tryStartActivity(ctx, new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + ctx.getPackageName())))) {
            // Reached only when the direct exemption request for this package fails to start. The
            // general battery optimisation list is opened instead.
            GiftCardScreen.tryStartActivity(ctx, new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
        }
        return Unit.INSTANCE;
    }
}
