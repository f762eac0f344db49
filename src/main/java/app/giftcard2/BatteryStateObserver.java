/*
 * On every ON_RESUME event, refreshes two Compose states. One records whether this package is
 * exempt from battery optimisation, and the other whether a fixed other package is installed.
 * Other lifecycle events are ignored, so both states reflect the system as of the last resume.
 */
package app.giftcard2;

import android.content.Context;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;

public final class BatteryStateObserver implements LifecycleEventObserver {
    public final Context context;
    public final MutableState batteryOptimizationIgnored;
    public final MutableState legacyAppInstalled;

    public BatteryStateObserver(Context context, MutableState batteryOptimizationIgnored, MutableState legacyAppInstalled) {
        this.context = context;
        this.batteryOptimizationIgnored = batteryOptimizationIgnored;
        this.legacyAppInstalled = legacyAppInstalled;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            Context ctx = this.context;
            Intrinsics.checkNotNullParameter(ctx, "context");
            PowerManager pm = ctx.getSystemService(PowerManager.class);
            boolean installed = true;
            // A missing PowerManager counts as not exempt, so the state is always written, as
            // false, rather than left unchanged.
            Boolean ignoring = pm != null && pm.isIgnoringBatteryOptimizations(ctx.getPackageName());
            batteryOptimizationIgnored.setValue(ignoring);

            // The other client counts as installed only when this app is not that package itself
            if (!Intrinsics.areEqual(ctx.getPackageName(), "com.vortex")) {
                Object applicationInfo;
                try {
                    // getApplicationInfo throws when the package is absent. The throw is captured
                    // as a Failure that clears installed, instead of escaping the lifecycle
                    // callback.
                    applicationInfo = ctx.getPackageManager().getApplicationInfo("com.vortex", 0);
                } catch (Throwable error) {
                    applicationInfo = ResultKt.createFailure(error);
                }
                if (applicationInfo instanceof Failure) {
                    installed = false;
                }
            } else {
                installed = false;
            }

            legacyAppInstalled.setValue(installed);
        }
    }
}
