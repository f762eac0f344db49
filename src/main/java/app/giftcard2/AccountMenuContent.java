/*
 * Builds the four account menu entries and lays them out in one of two ways. Each entry is a list
 * of a title, a subtitle and a key string, paired with a navigation callback kept in the composer.
 * The subtitles come from the pending payment count, the wallet balance and the in-progress ticket
 * count. When expanded, the entries are split into groups that each get a layout of weighted
 * cards. Otherwise all of them go into a single full-width card drawn by MenuListContent.
 */
package app.giftcard2;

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
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Holds the counts, the wallet state and the flag that choose the menu's text and layout.
 */
public final class AccountMenuContent implements Function2<Object, Object, Object> {
    public final int pendingPayments;
    public final Navigator navigator;
    public final int ticketsInProgress;
    public final boolean expanded;
    public final State walletState;
    public final ThemeColors colors;

    public AccountMenuContent(int pendingPayments, Navigator navigator, int ticketsInProgress, boolean expanded, MutableState walletState, ThemeColors colors) {
        this.pendingPayments = pendingPayments;
        this.navigator = navigator;
        this.ticketsInProgress = ticketsInProgress;
        this.expanded = expanded;
        this.walletState = walletState;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            String ordersTitle = Translator.translate("我的订单");
            int pending = this.pendingPayments;
            // With pendingPayments 3, the subtitle is the count format filled with 3. With 0 or
            // less, it is a fixed translated text. The string "orders" is the entry's key.
            List ordersList = ArraysKt.asList(new String[]{ordersTitle, pending > 0 ? LocalizedText.format("%d 笔待支付", Integer.valueOf(pending)) : Translator.translate("订单与支付"), "orders"});
            Navigator nav = this.navigator;
            // All four callbacks are cached against the same navigator with codes 11 to 14. Each
            // is rebuilt only when its changed check returns true or the stored value is still
            // the Composer.Empty marker.
            boolean changedOrders = composer.changed(nav);
            Object ordersAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedOrders || ordersAction == empty) {
                ordersAction = new NavigateAction(nav, 11);
                composer.updateRememberedValue(ordersAction);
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
            boolean changedWallet = composer.changed(nav);
            Object walletAction = composer.rememberedValue();
            if (changedWallet || walletAction == empty) {
                walletAction = new NavigateAction(nav, 12);
                composer.updateRememberedValue(walletAction);
            }
            Function0 walletCallback = (Function0) walletAction;
            Pair walletPair = new Pair(walletList, walletCallback);
            List giftList = ArraysKt.asList(new String[]{Translator.translate("邀请奖励"), Translator.translate("分享赚奖励"), "gift"});
            boolean changedGift = composer.changed(nav);
            Object giftAction = composer.rememberedValue();
            if (changedGift || giftAction == empty) {
                giftAction = new NavigateAction(nav, 13);
                composer.updateRememberedValue(giftAction);
            }
            Function0 giftCallback = (Function0) giftAction;
            Pair giftPair = new Pair(giftList, giftCallback);
            String ticketsTitle = Translator.translate("我的工单");
            int tickets = this.ticketsInProgress;
            // Same rule as the orders entry: a positive ticket count fills the count format, and 0
            // or less gives the fixed follow-up text.
            List supportList = ArraysKt.asList(new String[]{ticketsTitle, tickets > 0 ? LocalizedText.format("%d 条处理中", Integer.valueOf(tickets)) : Translator.translate("问题跟进"), "support"});
            boolean changedSupport = composer.changed(nav);
            Object supportAction = composer.rememberedValue();
            if (changedSupport || supportAction == empty) {
                supportAction = new NavigateAction(nav, 14);
                composer.updateRememberedValue(supportAction);
            }
            Function0 supportCallback = (Function0) supportAction;
            Pair supportPair = new Pair(supportList, supportCallback);
            // The order here fixes the order of the entries on screen: orders, wallet, gift, then
            // support.
            List sections = ArraysKt.asList(new Pair[]{ordersPair, walletPair, giftPair, supportPair});
            Modifier.Companion fillModifier = Modifier.Companion;
            // The two layouts open different keyed groups. Each group is closed by the
            // endReplaceGroup() at the end of its branch.
            if (this.expanded) {
                composer.startReplaceGroup(1838907315);
                float spacing = 14;
                // The outer layout spaces its groups by 14, the same spacing each inner layout
                // uses between its cards.
                MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(spacing), Alignment.Companion.getStart(), composer, 6);
                int density = composer.getCompoundKeyHash();
                CompositionLocalMap densityRef = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(composer, densityRef, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setDensity = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), density)) {
                    composer.updateRememberedValue(density);
                    composer.apply(density, setDensity);
                }
                Updater.set(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
                composer.startReplaceGroup(859421278);
                // Each element of columns is read as a list of entry pairs and gets its own nested
                // layout, built with the same node steps as the outer one.
                List columns = CollectionsKt.chunked(sections, 2);
                int size = columns.size();
                int index = 0;
                while (index < size) {
                    Object column = columns.get(index);
                    index++;
                    Iterable iterable = (List) column;
                    MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(spacing), Alignment.Companion.getTop(), composer, 6);
                    int columnDensity = composer.getCompoundKeyHash();
                    CompositionLocalMap columnDensityRef = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 columnFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(columnFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(composer, columnDensityRef, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setColumnDensity = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnDensity)) {
                        composer.updateRememberedValue(columnDensity);
                        composer.apply(columnDensity, setColumnDensity);
                    }
                    Updater.set(composer, columnModifier, ComposeUiNode.Companion.getSetModifier());
                    composer.startReplaceGroup(1161734385);
                    for (Pair item : (Iterable<Pair>) iterable) {
                        List itemLabels = (List) item.getFirst();
                        Function0 itemAction = (Function0) item.getSecond();
                        if (!(1.0f > 0.0d)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // Every card takes weight 1 with fill true, so the cards in a group split
                        // the space evenly. The card's click action is the entry's remembered
                        // callback.
                        Components.card(new LayoutWeightElement(1.0f, true), 0f, 0L, itemAction, ComposableLambdaKt.rememberComposableLambda(1097932299, new MenuCardContent(itemLabels, this.colors, 1), composer), composer, 24576, 6);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                }
                // These calls close, in order, the group around the loop, the outer layout node
                // and the expanded branch's group.
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1840023501);
                // In the collapsed form the card has no click action of its own. The sections
                // list, callbacks included, is handed to MenuListContent.
                Components.card(SizeKt.fillMaxWidth(fillModifier, 1.0f), 0f, 0L, null, ComposableLambdaKt.rememberComposableLambda(460774110, new MenuListContent(0, sections), composer), composer, 24582, 14);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
