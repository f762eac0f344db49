/*
 * Builds the four account menu entries and lays them out in one of two ways. Each entry is a list
 * of a title, a subtitle and a key string, paired with a navigation callback kept in the composer.
 * The subtitles come from the pending payment count, the wallet balance and the in-progress ticket
 * count. When expanded, the entries are split into groups that each get a layout of weighted
 * cards. Otherwise all of them go into a single full-width card drawn by MenuListContent.
 */
package app.giftcard2;

import J.U0_2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.ArrayList;
import java.util.List;

import app.giftcard.UserInfo;
import app.i18n.Translator;
import app.runtime.AppRuntime;
import app.text.LocalizedText;
import app.theme.ThemeColors;
import app.ui.DisplayFormat;
import app.ui.NavigateAction;
import app.ui.Navigator;
import app.widgets.Components;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * Holds the counts, the wallet state and the flag that choose the menu's text and layout.
 */
public final class AccountMenuContent implements Function2<Object, Object, Object> {
    public final int pendingPayments;
    public final Navigator navigator;
    public final int ticketsInProgress;
    public final boolean expanded;
    public final U0_2 walletState;
    public final ThemeColors colors;

    public AccountMenuContent(int pendingPayments, Navigator navigator, int ticketsInProgress, boolean expanded, J.Y_2 walletState, ThemeColors colors) {
        this.pendingPayments = pendingPayments;
        this.navigator = navigator;
        this.ticketsInProgress = ticketsInProgress;
        this.expanded = expanded;
        this.walletState = walletState;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        J.o_2 composer = (J.o_2) composerArg;
        int flags = (Integer) changedArg;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            String ordersTitle = Translator.translate("我的订单");
            int pending = this.pendingPayments;
            // With pendingPayments 3, the subtitle is the count format filled with 3. With 0 or
            // less, it is a fixed translated text. The string "orders" is the entry's key.
            List ordersList = ArraysKt.asList(new String[]{ordersTitle, pending > 0 ? LocalizedText.format("%d 笔待支付", Integer.valueOf(pending)) : Translator.translate("订单与支付"), "orders"});
            Navigator nav = this.navigator;
            // All four callbacks are cached against the same navigator with codes 11 to 14. Each
            // is rebuilt only when its g check returns true or the stored value is still the
            // J.k_2.a marker.
            boolean changedOrders = composer.g(nav);
            Object ordersAction = composer.L();
            J.T_2 empty = J.k_2.a;
            if (changedOrders || ordersAction == empty) {
                ordersAction = new NavigateAction(nav, 11);
                composer.g0(ordersAction);
            }
            Function0 ordersCallback = (Function0) ordersAction;
            Pair ordersPair = new Pair(ordersList, ordersCallback);
            String walletTitle = Translator.translate("账户余额");
            UserInfo user = (UserInfo) this.walletState.getValue();
            // A null wallet value gives a null balance, which is passed to DisplayFormat.money
            // unchanged.
            Long balance = user != null ? Long.valueOf(user.balance) : null;
            // The currency comes from the current AppRuntime store settings, so the balance text
            // follows the configured currency rather than a fixed one.
            List walletList = ArraysKt.asList(new String[]{walletTitle, DisplayFormat.money(balance, AppRuntime.current().store().settings.getValue().currency), "wallet"});
            boolean changedWallet = composer.g(nav);
            Object walletAction = composer.L();
            if (changedWallet || walletAction == empty) {
                walletAction = new NavigateAction(nav, 12);
                composer.g0(walletAction);
            }
            Function0 walletCallback = (Function0) walletAction;
            Pair walletPair = new Pair(walletList, walletCallback);
            List giftList = ArraysKt.asList(new String[]{Translator.translate("邀请奖励"), Translator.translate("分享赚奖励"), "gift"});
            boolean changedGift = composer.g(nav);
            Object giftAction = composer.L();
            if (changedGift || giftAction == empty) {
                giftAction = new NavigateAction(nav, 13);
                composer.g0(giftAction);
            }
            Function0 giftCallback = (Function0) giftAction;
            Pair giftPair = new Pair(giftList, giftCallback);
            String ticketsTitle = Translator.translate("我的工单");
            int tickets = this.ticketsInProgress;
            // Same rule as the orders entry: a positive ticket count fills the count format, and 0
            // or less gives the fixed follow-up text.
            List supportList = ArraysKt.asList(new String[]{ticketsTitle, tickets > 0 ? LocalizedText.format("%d 条处理中", Integer.valueOf(tickets)) : Translator.translate("问题跟进"), "support"});
            boolean changedSupport = composer.g(nav);
            Object supportAction = composer.L();
            if (changedSupport || supportAction == empty) {
                supportAction = new NavigateAction(nav, 14);
                composer.g0(supportAction);
            }
            Function0 supportCallback = (Function0) supportAction;
            Pair supportPair = new Pair(supportList, supportCallback);
            // The order here fixes the order of the entries on screen: orders, wallet, gift, then
            // support.
            List sections = ArraysKt.asList(new Pair[]{ordersPair, walletPair, giftPair, supportPair});
            V.m_2 fillModifier = V.m_2.a;
            // The two layouts open different keyed groups. Each group is closed by the p(false) at
            // the end of its branch.
            if (this.expanded) {
                composer.W(1838907315);
                float spacing = 14;
                // The outer layout spaces its groups by 14, the same spacing each inner layout
                // uses between its cards.
                t.t_2 rowPolicy = t.s_2.a(t.i_2.g(spacing), V.c_2.q, composer, 6);
                int density = composer.P;
                J.k0_2 densityRef = composer.m();
                V.p_2 rowModifier = V.a_2.c(composer, fillModifier);
                u0.k_2.d.getClass();
                u0.i_2 factory = u0.j_2.b;
                composer.Z();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                J.b_2.x(composer, rowPolicy, u0.j_2.f);
                J.b_2.x(composer, densityRef, u0.j_2.e);
                u0.h_2 setDensity = u0.j_2.g;
                if (composer.O || !Intrinsics.areEqual(composer.L(), density)) {
                    D.i_2.r(density, composer, density, setDensity);
                }
                J.b_2.x(composer, rowModifier, u0.j_2.d);
                composer.W(859421278);
                // Each element of columns is read as a list of entry pairs and gets its own nested
                // layout, built with the same node steps as the outer one.
                List columns = CollectionsKt.chunked(sections, 2);
                int size = columns.size();
                int index = 0;
                while (index < size) {
                    Object column = columns.get(index);
                    index++;
                    Iterable iterable = (List) column;
                    t.c0_2 columnPolicy = t.b0_2.a(t.i_2.g(spacing), V.c_2.n, composer, 6);
                    int columnDensity = composer.P;
                    J.k0_2 columnDensityRef = composer.m();
                    V.p_2 columnModifier = V.a_2.c(composer, fillModifier);
                    u0.k_2.d.getClass();
                    u0.i_2 columnFactory = u0.j_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.l(columnFactory);
                    } else {
                        composer.j0();
                    }
                    J.b_2.x(composer, columnPolicy, u0.j_2.f);
                    J.b_2.x(composer, columnDensityRef, u0.j_2.e);
                    u0.h_2 setColumnDensity = u0.j_2.g;
                    if (composer.O || !Intrinsics.areEqual(composer.L(), columnDensity)) {
                        D.i_2.r(columnDensity, composer, columnDensity, setColumnDensity);
                    }
                    J.b_2.x(composer, columnModifier, u0.j_2.d);
                    composer.W(1161734385);
                    for (Pair item : (Iterable<Pair>) iterable) {
                        List itemLabels = (List) item.getFirst();
                        Function0 itemAction = (Function0) item.getSecond();
                        if (!(1.0f > 0.0d)) {
                            u.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Every card takes weight 1 with fill true, so the cards in a group split
                        // the space evenly. The card's click action is the entry's remembered
                        // callback.
                        Components.card(new LayoutWeightElement(1.0f, true), 0f, 0L, itemAction, R.j_2.d(1097932299, new MenuCardContent(itemLabels, this.colors, 1), composer), composer, 24576, 6);
                    }
                    composer.p(false);
                    composer.p(true);
                }
                // These calls close, in order, the group around the loop, the outer layout node
                // and the expanded branch's group.
                composer.p(false);
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(1840023501);
                // In the collapsed form the card has no click action of its own. The sections
                // list, callbacks included, is handed to MenuListContent.
                Components.card(androidx.compose.foundation.layout.c_2.c(fillModifier, 1.0f), 0f, 0L, null, R.j_2.d(460774110, new MenuListContent(0, sections), composer), composer, 24582, 14);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
