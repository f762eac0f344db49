/*
 * Click callback that starts a confirm step at most once while a confirm is already running. It
 * does nothing when planId is null or when the busy state already holds true. Otherwise it
 * sets that state to true and launches a PaymentSubmitter through BuildersKt.launch on scope. The submitter
 * receives every captured state, including the busy flag itself.
 */
package app.giftcard2;

import app.giftcard.PlanPeriod;
import app.ui.Navigator;
import app.ui.UiController;
import net.norvidex.app.NorvidexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.compose.runtime.MutableState;

public final class TrafficResetConfirm extends FunctionReferenceImpl implements Function0 {
    public final Integer planId;
    public final CoroutineScope scope;
    public final MutableState busy;
    public final NorvidexApp app;
    public final MutableState error;
    public final PlanPeriod policy;
    public final boolean payByBalance;
    public final UiController uiController;
    public final Navigator navigator;
    public final MutableState resultExpiry;
    public final MutableState done;
    public final MutableState selectedMethod;

    public TrafficResetConfirm(Integer planId, CoroutineScope scope, MutableState busy, NorvidexApp app,
                               MutableState error, PlanPeriod policy, boolean payByBalance, UiController uiController,
                               Navigator navigator, MutableState resultExpiry, MutableState done, MutableState selectedMethod) {
        // The super call passes the name confirm and a signature string to FunctionReferenceImpl. invoke never
        // reads them.
        super(0, SheetFunctions.class, "confirm", "TrafficResetSheet$confirm(Ljava/lang/Integer;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Lnet/norvidex/app/NorvidexApp;Landroidx/compose/runtime/MutableState;Lnet/norvidex/app/panel/TrafficReset$Preview;ZLnet/norvidex/app/ui/UiController;Lnet/norvidex/app/ui/Navigator;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.planId = planId;
        this.scope = scope;
        this.busy = busy;
        this.app = app;
        this.error = error;
        this.policy = policy;
        this.payByBalance = payByBalance;
        this.uiController = uiController;
        this.navigator = navigator;
        this.resultExpiry = resultExpiry;
        this.done = done;
        this.selectedMethod = selectedMethod;
    }

    @Override
    public final Object invoke() {
        Integer id = this.planId;
        // A null planId makes the call a no-op and leaves every state untouched.
        if (id != null) {
            int planIdValue = id;
            MutableState busyState = this.busy;
            // The flag is set before the launch, so repeated calls start nothing until something
            // sets it back to false.
            if (!(Boolean) busyState.getValue()) {
                busyState.setValue(Boolean.TRUE);
                // The busy state is passed as the submitter's last state argument, so the
                // submitter has access to the same flag that blocks repeated calls.
                PaymentSubmitter submitter = new PaymentSubmitter(this.app, this.error, planIdValue, this.policy, this.payByBalance, this.uiController, this.navigator, this.resultExpiry, this.done, this.selectedMethod, busyState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, submitter);
            }
        }
        return Unit.INSTANCE;
    }
}
