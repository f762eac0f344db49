/*
 * Click callback that starts a confirm step at most once while a confirm is already running. It
 * does nothing when resetId is null or when the confirming state already holds true. Otherwise it
 * sets that state to true and launches a PaymentSubmitter through B2.E_2.u on scope. The submitter
 * receives every captured state, including the confirming flag itself.
 */
package app.giftcard2;

import app.giftcard.PlanPeriod;
import app.ui.Navigator;
import app.ui.UiController;
import net.norvidex.app.NorvidexApp;

public final class TrafficResetConfirm extends q2.g_2 implements p2.a_2 {
    public final Integer resetId;
    public final B2.B_2 scope;
    public final J.Y_2 confirming;
    public final NorvidexApp app;
    public final J.Y_2 previewState;
    public final PlanPeriod preview;
    public final boolean dryRun;
    public final UiController uiController;
    public final Navigator navigator;
    public final J.Y_2 errorState;
    public final J.Y_2 loadingState;
    public final J.Y_2 resultState;

    public TrafficResetConfirm(Integer resetId, B2.B_2 scope, J.Y_2 confirming, NorvidexApp app,
                               J.Y_2 previewState, PlanPeriod preview, boolean dryRun, UiController uiController,
                               Navigator navigator, J.Y_2 errorState, J.Y_2 loadingState, J.Y_2 resultState) {
        // The super call passes the name confirm and a signature string to q2.g_2. invoke never
        // reads them.
        super(0, q2.i_2.class, "confirm", "TrafficResetSheet$confirm(Ljava/lang/Integer;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Lnet/norvidex/app/NorvidexApp;Landroidx/compose/runtime/MutableState;Lnet/norvidex/app/panel/TrafficReset$Preview;ZLnet/norvidex/app/ui/UiController;Lnet/norvidex/app/ui/Navigator;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.resetId = resetId;
        this.scope = scope;
        this.confirming = confirming;
        this.app = app;
        this.previewState = previewState;
        this.preview = preview;
        this.dryRun = dryRun;
        this.uiController = uiController;
        this.navigator = navigator;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        Integer id = this.resetId;
        // A null resetId makes the call a no-op and leaves every state untouched.
        if (id != null) {
            int intValue = id;
            J.Y_2 confirmingState = this.confirming;
            // The flag is set before the launch, so repeated calls start nothing until something
            // sets it back to false.
            if (!(Boolean) confirmingState.getValue()) {
                confirmingState.setValue(Boolean.TRUE);
                // The confirming state is passed as the submitter's last state argument, so the
                // submitter has access to the same flag that blocks repeated calls.
                PaymentSubmitter submitter = new PaymentSubmitter(this.app, this.previewState, intValue, this.preview, this.dryRun, this.uiController, this.navigator, this.errorState, this.loadingState, this.resultState, confirmingState);
                B2.E_2.u(this.scope, null, null, submitter, 3);
            }
        }
        return c2.z_2.a;
    }
}
