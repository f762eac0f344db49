/*
 * The home card's content. It shows the account, the subscription (plan, usage from fraction and
 * the days from startTime to endTime), the connection state with the VPN's last error and the
 * connect button, the selected node, the refresh and, with a plan, the traffic reset buttons, and
 * below them the account menu, whose counts come from the orders waiting for payment and the
 * tickets in progress (both status 0).
 */
package app.giftcard2;

import java.util.List;

import app.account.SheetState;
import app.control.ServiceState;
import app.control.VpnManager;
import app.giftcard.Subscription;
import app.giftcard.UserInfo;
import app.i18n.Translator;
import app.text.LocalizedText;
import app.theme.ThemeColors;
import app.ui.Navigator;
import app.ui.NavigatorAction;
import app.ui.UiController;
import app.widgets.Components;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import net.norvidex.app.NorvidexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

/**
 * Compose content lambda for the home card. It reads every value it shows from the fields captured
 * when it was built, or from states it collects while composing.
 */
public final class HomeCardContent implements Function2<Object, Object, Object> {
    public final SheetState sheetState;
    public final ThemeColors colors;
    public final Navigator navigator;
    public final Subscription subscription;
    /**
     * startTime and endTime are in milliseconds. The remaining-days line divides their difference
     * by 86,400,000 ms per day.
     */
    public final long startTime;
    public final long endTime;
    /**
     * Share of traffic used, from 0 to 1. For example, 0.426 becomes 42.6, which rounds to "43%".
     */
    public final float fraction;
    public final CoroutineScope scope;
    public final NorvidexApp app;
    public final UiController uiController;
    public final State ordersState;
    /**
     * Holds the signed-in UserInfo, or null when signed out. It is also handed to
     * AccountMenuContent cast to MutableState, so it must really be one.
     */
    public final State walletState;
    public final State supportState;

    public HomeCardContent(SheetState sheetState, ThemeColors colors, Navigator navigator, Subscription subscription, long startTime, long endTime, float fraction, CoroutineScope scope, NorvidexApp app, UiController uiController, State ordersState, State walletState, State supportState) {
        this.sheetState = sheetState;
        this.colors = colors;
        this.navigator = navigator;
        this.subscription = subscription;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fraction = fraction;
        this.scope = scope;
        this.app = app;
        this.uiController = uiController;
        this.ordersState = ordersState;
        this.walletState = walletState;
        this.supportState = supportState;
    }

    /** The number of orders (panel JSON) or tickets whose status is 0. */
    private static int waiting(State items) {
        // Each item counts only if it is a Ticket with status 0, or a JsonObject whose "status"
        // primitive has content "0". Anything else counts as zero. For example, [{status:0},
        // {status:1}, Ticket(0)] gives 2.
        int count = 0;
        for (Object item : (List<Object>) items.getValue()) {
            JsonElement status = item instanceof JsonObject ? ((JsonObject) item).get("status") : null;
            if (item instanceof model.Ticket ? ((model.Ticket) item).status == 0 : status != null && "0".equals(JsonElementKt.getJsonPrimitive(status).getContent())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        UserInfo user = (UserInfo) this.walletState.getValue();
        Components.text(user != null ? user.email : Translator.translate("未登录"), 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
        // Why the login ended (SessionManager.logout), while signed out.
        String logoutReason = (String) SnapshotStateKt.collectAsState(this.app.session().getLogoutMessage(), composer).getValue();
        // The logout reason shows only while signed out. Once a user is present, a leftover
        // message stays hidden.
        if (user == null && logoutReason != null) {
            Components.text(logoutReason, 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
        }
        Subscription subscription = this.subscription;
        // Both a missing subscription and a subscription without a plan fall into the single "no
        // subscription" line.
        if (subscription == null || subscription.plan == null) {
            Components.text(Translator.translate("暂无订阅"), 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
        } else {
            Components.text(subscription.plan.name, 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
            Components.text(LocalizedText.format("已用 %d%%", Math.round(this.fraction * 100)), 0L, this.colors.secondaryText, null, null, 0, null, 0L, 0L, composer, 0, 506);
            // With no end time (0 or less), the days line is left out.
            if (this.endTime > 0) {
                // Integer division drops partial days: 216,000,000 ms is 2.5 days and shows as 2.
                // Math.max turns an end time already past into 0.
                Components.text(LocalizedText.format("剩余 %d 天", Math.max(0, (this.endTime - this.startTime) / 86400000)), 0L, this.colors.secondaryText, null, null, 0, null, 0L, 0L, composer, 0, 506);
            }
        }
        ServiceState state = (ServiceState) SnapshotStateKt.collectAsState(VpnManager.state, composer).getValue();
        // Any state other than STARTED, STARTING or STOPPING, including STOPPED, shows "not
        // connected". The chosen label is translated afterwards.
        String stateLabel = state == ServiceState.STARTED ? "已连接" : state == ServiceState.STARTING ? "连接中" : state == ServiceState.STOPPING ? "断开中" : "未连接";
        Components.text(Translator.translate(stateLabel), 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
        String error = (String) SnapshotStateKt.collectAsState(VpnManager.INSTANCE.getErrorMessage(), composer).getValue();
        if (error != null) {
            Components.text(error, 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510);
        }
        // The node line opens the node list (NavigatorAction 4).
        Components.button(Translator.translate("当前节点") + " " + SnapshotStateKt.collectAsState(VpnManager.INSTANCE.getSelectedOutbound(), composer).getValue(), new NavigatorAction(this.navigator, 4), null, null, false, null, 44f, 0L, composer, 0, 52);
        // Remembered slots are positional. The action is built at first composition and reused on
        // later passes, keeping the app, ui, navigator and scope it captured then.
        Object connect = composer.rememberedValue();
        if (connect == Composer.Companion.getEmpty()) {
            connect = new HomeAction(0, this.app, this.uiController, this.navigator, this.scope);
            composer.updateRememberedValue(connect);
        }
        // The label reads "connect" only when STOPPED, matching HomeAction 0, which stops the VPN
        // in every other state.
        Components.button(Translator.translate(state == ServiceState.STOPPED ? "连接" : "断开"), (Function0) connect, null, null, false, null, 44, 0L, composer, 0, 52);
        Object refresh = composer.rememberedValue();
        if (refresh == Composer.Companion.getEmpty()) {
            refresh = new HomeAction(1, this.app, this.uiController, this.navigator, this.scope);
            composer.updateRememberedValue(refresh);
        }
        Components.button(Translator.translate("刷新"), (Function0) refresh, null, null, false, null, 44, 0L, composer, 0, 52);
        // The reset button comes and goes with the plan, so its remembered action has a group.
        composer.startReplaceGroup(1415093227);
        if (subscription != null && subscription.plan != null) {
            Object reset = composer.rememberedValue();
            if (reset == Composer.Companion.getEmpty()) {
                reset = new HomeAction(2, this.app, this.uiController, this.navigator, this.scope);
                composer.updateRememberedValue(reset);
            }
            Components.button(Translator.translate("重置流量"), (Function0) reset, null, null, false, null, 44, 0L, composer, 0, 52);
        }
        composer.endReplaceGroup();
        // Both counts are recomputed on every composition from the current lists, so the menu
        // follows the orders and tickets as they change.
        new AccountMenuContent(waiting(this.ordersState), this.navigator, waiting(this.supportState), false, (MutableState) this.walletState, this.colors).invoke(composer, 0);
        return Unit.INSTANCE;
    }
}
