/*
 * Draws one of two page bodies as a composable lambda that receives a page scope, a composer and
 * an int of change flags. Both branches follow the same path: a first layout holding a summary
 * line, an optional placeholder card when the list in notices is empty, then a second layout
 * spaced by 12 with one card per list entry. The notice branch marks a card read by comparing a
 * stored stamp with the notice's current stamp. The ticket branch adds a submit button, orders the
 * tickets and picks each status label, letting an entry in readStatus override the ticket's own
 * status. Click actions are kept in the composer and rebuilt only when their inputs change.
 */
package app.giftcard2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.List;
import java.util.Map;

import app.account.ConfigNode;
import app.action.ActionRunner;
import app.giftcard.ProxyNode;
import model.Ticket;
import app.i18n.OrderComparator;
import app.i18n.Translator;
import app.ui.NavigatorAction;
import app.support.SupportScreensKt;
import app.text.LocalizedText;
import app.theme.ThemeColors;
import app.ui.Navigator;
import app.ui.Notices;
import app.ui.UiController;
import components.ButtonStyle;
import app.widgets.Components;
import components.Tone;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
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
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function2;

// kind 0 renders the notice list page, kind 1 the support ticket page.
public final class NoticeAndTicketPage implements Function3<Object, Object, Object, Object> {
    /**
     * Set only by the constructors: 1 by the Navigator overload and 0 by the UiController
     * overload. d sends every value other than 0 to the ticket branch.
     */
    public final int kind;
    /**
     * In the notice branch a value above 0 selects the unread summary text, and 0 or less the
     * all-read text. In the ticket branch it is the in-progress number shown whenever the ticket
     * list is non-empty.
     */
    public final int unreadCount;
    /**
     * Its secondaryText color is used for the summary line, and the whole object is also handed to
     * every notice or ticket card.
     */
    public final ThemeColors colors;
    /**
     * Read again on each draw. Its list holds ProxyNode entries for the notice page and
     * Ticket entries for the ticket page, and the casts in d rely on this.
     */
    public final MutableState notices;
    /**
     * Typed as Object so that one field serves both constructors. d casts it back to UiController
     * or Navigator according to kind.
     */
    public final Object controller;
    /**
     * For the notice page its value is a ConfigNode whose readStamps are looked up by the notice
     * id as a string. For the ticket page its value is a Map from ticket id to a Boolean override.
     */
    public final State readStatus;

    /**
     * Ticket page constructor. navigator is passed to the submit button action and to every ticket
     * card action.
     */
    public NoticeAndTicketPage(int unreadCount, ThemeColors colors, Navigator navigator, MutableState notices, MutableState readStatus) {
        this.kind = 1;
        this.unreadCount = unreadCount;
        this.colors = colors;
        this.controller = navigator;
        this.notices = notices;
        this.readStatus = readStatus;
    }

    /**
     * Notice page constructor. uiController and colors go into each notice card's
     * ActionDispatcher.
     */
    public NoticeAndTicketPage(int unreadCount, ThemeColors colors, MutableState notices, UiController uiController, MutableState readStatus) {
        this.kind = 0;
        this.unreadCount = unreadCount;
        this.colors = colors;
        this.notices = notices;
        this.controller = uiController;
        this.readStatus = readStatus;
    }

    /**
     * Called with the page scope, the composer and the change flags, and always returns Unit.INSTANCE.
     * The body is drawn only when composer.shouldExecute accepts the flags. Otherwise
     * composer.skipToGroupEnd() runs instead.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                UiController controllerRef = (UiController) this.controller;
                ColumnScope pageScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(pageScope, "$this$Page");
                // The first argument is false only when bits 0 and 4 of flags read exactly 16.
                // For example, flags 16 gives false, while 17 or 0 gives true.
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    Modifier.Companion fillModifier = Modifier.Companion;
                    Modifier filled = SizeKt.fillMaxWidth(fillModifier, 1.0f);
                    float padding = 2;
                    // Pads the full-width modifier by 2 on the start and end sides and by 14 at
                    // the bottom. Mask 2 leaves only the top argument at its default.
                    Modifier padded = PaddingKt.padding(filled, padding, 0.0f, padding, 14);
                    MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                    int density = composer.getCompoundKeyHash();
                    CompositionLocalMap densityRef = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // The node setup is the same for every layout in this file: factory is passed
                    // to createNode while inserting, otherwise useNode runs. The policy, the
                    // CompositionLocalMap and the modifier are then written through Updater.set.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(composer, columnPolicy, setPolicy);
                    Function2 setDensityRef = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(composer, densityRef, setDensityRef);
                    Function2 setDensity = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is remembered and applied only while inserting, or when the
                    // value stored in the composer differs from density, which avoids rewriting an
                    // unchanged value.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), density)) {
                        composer.updateRememberedValue(density);
                        composer.apply(density, setDensity);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(composer, columnModifier, setModifier);
                    int count = this.unreadCount;
                    State noticesState = this.notices;
                    // Both texts report the size of the notice list. For example, 5 notices with
                    // count 2 fill the unread format with 5 and 2, while count 0 fills the
                    // all-read format with 5 alone.
                    String title = count > 0
                            ? LocalizedText.format("%d 条公告 · %d 条未读", Integer.valueOf(((List) noticesState.getValue()).size()), Integer.valueOf(count))
                            : LocalizedText.format("%d 条公告 · 全部已读", Integer.valueOf(((List) noticesState.getValue()).size()));
                    long titleSize = TextUnitKt.getSp(11);
                    ThemeColors theme = this.colors;
                    long titleColor = theme.secondaryText;
                    if (!(1.0f > 0.0d)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    Components.text(title, titleSize, titleColor, null, new LayoutWeightElement(1.0f, true), 0, null, 0L, 0L, composer, 48, 488);
                    composer.endNode();
                    // Each branch opens its own keyed group, closed by the endReplaceGroup() after
                    // the if. Only an empty list adds the GiftCardScreen.emptyNoticesContent card.
                    if (((List) noticesState.getValue()).isEmpty()) {
                        composer.startReplaceGroup(1288904216);
                        Components.card(null, 0f, 0L, null, GiftCardScreen.emptyNoticesContent, composer, 24576, 15);
                    } else {
                        composer.startReplaceGroup(1249927592);
                    }
                    composer.endReplaceGroup();
                    // The cards go into a second layout spaced by 12, built with the same node
                    // steps as the first and closed by the final endNode().
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
                    int rowDensity = composer.getCompoundKeyHash();
                    CompositionLocalMap rowDensityRef = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, rowPolicy, setPolicy);
                    Updater.set(composer, rowDensityRef, setDensityRef);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowDensity)) {
                        composer.updateRememberedValue(rowDensity);
                        composer.apply(rowDensity, setDensity);
                    }
                    Updater.set(composer, rowModifier, setModifier);
                    composer.startReplaceGroup(616809147);
                    for (ProxyNode node : (List<ProxyNode>) noticesState.getValue()) {
                        // A notice counts as read only when Intrinsics.areEqual finds the stamp stored under
                        // its id equal to Notices.noticeStamp for that notice. A changed stamp
                        // therefore turns the card back to unread.
                        boolean read = Intrinsics.areEqual(((ConfigNode) this.readStatus.getValue()).readStamps.get(String.valueOf(node.id)), Notices.noticeStamp(node));
                        Modifier itemModifier = SizeKt.fillMaxWidth(fillModifier, 1.0f);
                        float spacing = 16;
                        // A new ActionDispatcher is made and stored through updateRememberedValue
                        // only if a changed or changedInstance check on the controller, theme or
                        // node returns true, or if nothing but the Composer.Empty marker is stored
                        // yet. Otherwise the cached action is reused.
                        boolean changed = composer.changed(controllerRef) | composer.changed(theme) | composer.changedInstance(node);
                        Object action = composer.rememberedValue();
                        if (changed || action == Composer.Companion.getEmpty()) {
                            action = new ActionDispatcher(node, controllerRef, theme, 3);
                            composer.updateRememberedValue(action);
                        }
                        // Each notice card fills the width, uses spacing 16, and wraps a
                        // NoticeCardContent that carries the read flag computed above.
                        Components.card(itemModifier, spacing, 0L, (Function0) action, ComposableLambdaKt.rememberComposableLambda(-1083388543, new NoticeCardContent(0, node, theme, read), composer), composer, 24630, 4);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // The ticket page mirrors the notice page, but a submit button sits beside the
                // summary and the cards use 0 spacing instead of 16.
                Navigator navigator = (Navigator) this.controller;
                ColumnScope pageScope2 = (ColumnScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int flags2 = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(pageScope2, "$this$Page");
                if (composer2.shouldExecute((flags2 & 17) != 16, flags2 & 1)) {
                    Modifier.Companion fillModifier = Modifier.Companion;
                    // Adds only a bottom padding of 14. Mask 7 leaves the start, top and end
                    // arguments at their defaults.
                    Modifier base = PaddingKt.padding(SizeKt.fillMaxWidth(fillModifier, 1.0f), 0.0f, 0.0f, 0.0f, 14);
                    Alignment.Vertical centerAlign = Alignment.Companion.getCenterVertically();
                    MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerAlign, composer2, 48);
                    int density = composer2.getCompoundKeyHash();
                    CompositionLocalMap densityRef = composer2.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer2, base);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(composer2, columnPolicy, setPolicy);
                    Function2 setDensityRef = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(composer2, densityRef, setDensityRef);
                    Function2 setDensity = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), density)) {
                        composer2.updateRememberedValue(density);
                        composer2.apply(density, setDensity);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(composer2, columnModifier, setModifier);
                    // A non-empty list shows unreadCount as the in-progress number, not the list
                    // size. An empty list shows the translated prompt instead.
                    String summary = !((List) this.notices.getValue()).isEmpty() ? LocalizedText.format("%d 个问题处理中", Integer.valueOf(this.unreadCount)) : Translator.translate("需要详细跟进？提交一张工单。");
                    long fontSize = TextUnitKt.getSp(12);
                    ThemeColors theme = this.colors;
                    long labelColor = theme.secondaryText;
                    if (!(1.0f > 0.0d)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    Components.text(summary, fontSize, labelColor, null, new LayoutWeightElement(1.0f, true), 0, null, 0L, 0L, composer2, 48, 488);
                    String submitLabel = Translator.translate("提交工单");
                    // The NavigatorAction with code 13 is remembered against navigator alone, so a
                    // stable navigator keeps the same button action across draws.
                    boolean changedSubmit = composer2.changed(navigator);
                    Object submitAction = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changedSubmit || submitAction == empty) {
                        submitAction = new NavigatorAction(navigator, 13);
                        composer2.updateRememberedValue(submitAction);
                    }
                    Function0 openSupportAction = (Function0) submitAction;
                    long submitFontSize = TextUnitKt.getSp(12);
                    Components.button(submitLabel, openSupportAction, null, ButtonStyle.PRIMARY, false, null, 44, submitFontSize, composer2, 14158848, 52);
                    composer2.endNode();
                    // Only an empty ticket list adds the full-width card of
                    // SupportScreensKt.getComposableContent(), inside its own keyed group.
                    if (((List) this.notices.getValue()).isEmpty()) {
                        composer2.startReplaceGroup(1757322858);
                        Components.card(SizeKt.fillMaxWidth(fillModifier, 1.0f), 0f, 0L, null, SupportScreensKt.getComposableContent(), composer2, 24582, 14);
                    } else {
                        composer2.startReplaceGroup(1746205948);
                    }
                    composer2.endReplaceGroup();
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(12), Alignment.Companion.getStart(), composer2, 6);
                    int rowDensity = composer2.getCompoundKeyHash();
                    CompositionLocalMap rowDensityRef = composer2.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer2, fillModifier);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(composer2, rowPolicy, setPolicy);
                    Updater.set(composer2, rowDensityRef, setDensityRef);
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), rowDensity)) {
                        composer2.updateRememberedValue(rowDensity);
                        composer2.apply(rowDensity, setDensity);
                    }
                    Updater.set(composer2, rowModifier, setModifier);
                    composer2.startReplaceGroup(1462799487);
                    // Cards follow the list that CollectionsKt.sortedWith returns for the ticket list and
                    // OrderComparator(3), not the raw state order.
                    for (Ticket ticket : (List<Ticket>) CollectionsKt.sortedWith((List) this.notices.getValue(), new OrderComparator(3))) {
                        // An entry for the ticket id wins over the ticket's own status. Without
                        // one, the flag is true only for status 0. For example, status 2 with a
                        // stored true passes true, and status 2 with no entry passes false.
                        Boolean override = (Boolean) ((Map) this.readStatus.getValue()).get(ticket.id);
                        kotlin.Pair label = SupportScreensKt.ticketStatusLabel(ticket, override != null ? override.booleanValue() : ticket.status == 0);
                        // ticketStatusLabel returns a pair of the label text and the Tone for
                        // it.
                        String labelText = (String) label.getFirst();
                        Tone labelTone = (Tone) label.getSecond();
                        Modifier itemModifier = SizeKt.fillMaxWidth(fillModifier, 1.0f);
                        // The ActionRunner is rebuilt when the navigator or ticket check reports
                        // true, or when only the marker is stored.
                        boolean changed = composer2.changed(navigator) | composer2.changedInstance(ticket);
                        Object action = composer2.rememberedValue();
                        if (changed || action == empty) {
                            action = new ActionRunner(16, navigator, ticket);
                            composer2.updateRememberedValue(action);
                        }
                        Components.card(itemModifier, 0f, 0L, (Function0) action, ComposableLambdaKt.rememberComposableLambda(863177281, new TicketRowContent(ticket, theme, labelText, labelTone, 10), composer2), composer2, 24582, 6);
                    }
                    composer2.endReplaceGroup();
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
