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

import J.U0_2;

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
    public final J.Y_2 notices;
    /**
     * Typed as Object so that one field serves both constructors. d casts it back to UiController
     * or Navigator according to kind.
     */
    public final Object controller;
    /**
     * For the notice page its value is a ConfigNode whose readStamps are looked up by the notice
     * id as a string. For the ticket page its value is a Map from ticket id to a Boolean override.
     */
    public final U0_2 readStatus;

    /**
     * Ticket page constructor. navigator is passed to the submit button action and to every ticket
     * card action.
     */
    public NoticeAndTicketPage(int unreadCount, ThemeColors colors, Navigator navigator, J.Y_2 notices, J.Y_2 readStatus) {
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
    public NoticeAndTicketPage(int unreadCount, ThemeColors colors, J.Y_2 notices, UiController uiController, J.Y_2 readStatus) {
        this.kind = 0;
        this.unreadCount = unreadCount;
        this.colors = colors;
        this.notices = notices;
        this.controller = uiController;
        this.readStatus = readStatus;
    }

    /**
     * Called with the page scope, the composer and the change flags, and always returns c2.z_2.a.
     * The body is drawn only when composer.O accepts the flags. Otherwise composer.R() runs
     * instead.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                UiController controllerRef = (UiController) this.controller;
                t.u_2 pageScope = (t.u_2) scopeArg;
                J.o_2 composer = (J.o_2) composerArg;
                int flags = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(pageScope, "$this$Page");
                // The second argument is false only when bits 0 and 4 of flags read exactly 16.
                // For example, flags 16 gives false, while 17 or 0 gives true.
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    V.m_2 fillModifier = V.m_2.a;
                    V.p_2 filled = androidx.compose.foundation.layout.c_2.c(fillModifier, 1.0f);
                    float padding = 2;
                    // Pads the full-width modifier by 2 on the start and end sides and by 14 at
                    // the bottom. Mask 2 leaves only the top argument at its default.
                    V.p_2 padded = androidx.compose.foundation.layout.b_2.g(filled, padding, 0.0f, padding, 14, 2);
                    t.c0_2 columnPolicy = t.b0_2.a(t.i_2.a, V.c_2.n, composer, 0);
                    int density = composer.P;
                    J.k0_2 densityRef = composer.m();
                    V.p_2 columnModifier = V.a_2.c(composer, padded);
                    u0.k_2.d.getClass();
                    u0.i_2 factory = u0.j_2.b;
                    // The node setup is the same for every layout in this file: factory is passed
                    // to l while composer.O is true, otherwise j0 runs. The policy, the J.k0_2
                    // reference and the modifier are then written through J.b_2.x.
                    composer.Z();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    u0.h_2 setPolicy = u0.j_2.f;
                    J.b_2.x(composer, columnPolicy, setPolicy);
                    u0.h_2 setDensityRef = u0.j_2.e;
                    J.b_2.x(composer, densityRef, setDensityRef);
                    u0.h_2 setDensity = u0.j_2.g;
                    // D.i_2.r runs only while inserting, or when the value stored in the composer
                    // differs from density, which avoids rewriting an unchanged value.
                    if (composer.O || !Intrinsics.areEqual(composer.L(), density)) {
                        D.i_2.r(density, composer, density, setDensity);
                    }
                    u0.h_2 setModifier = u0.j_2.d;
                    J.b_2.x(composer, columnModifier, setModifier);
                    int count = this.unreadCount;
                    U0_2 noticesState = this.notices;
                    // Both texts report the size of the notice list. For example, 5 notices with
                    // count 2 fill the unread format with 5 and 2, while count 0 fills the
                    // all-read format with 5 alone.
                    String title = count > 0
                            ? LocalizedText.format("%d 条公告 · %d 条未读", Integer.valueOf(((List) noticesState.getValue()).size()), Integer.valueOf(count))
                            : LocalizedText.format("%d 条公告 · 全部已读", Integer.valueOf(((List) noticesState.getValue()).size()));
                    long titleSize = R1.f_2.C(11);
                    ThemeColors theme = this.colors;
                    long titleColor = theme.secondaryText;
                    if (!(1.0f > 0.0d)) {
                        u.a_2.a("invalid weight; must be greater than zero");
                    }
                    Components.text(title, titleSize, titleColor, null, new LayoutWeightElement(1.0f, true), 0, null, 0L, 0L, composer, 48, 488);
                    composer.p(true);
                    // Each branch opens its own keyed group, closed by the p(false) after the if.
                    // Only an empty list adds the GiftCardScreen.emptyNoticesContent card.
                    if (((List) noticesState.getValue()).isEmpty()) {
                        composer.W(1288904216);
                        Components.card(null, 0f, 0L, null, GiftCardScreen.emptyNoticesContent, composer, 24576, 15);
                    } else {
                        composer.W(1249927592);
                    }
                    composer.p(false);
                    // The cards go into a second layout spaced by 12, built with the same node
                    // steps as the first and closed by the final p(true).
                    t.t_2 rowPolicy = t.s_2.a(t.i_2.g(12), V.c_2.q, composer, 6);
                    int rowDensity = composer.P;
                    J.k0_2 rowDensityRef = composer.m();
                    V.p_2 rowModifier = V.a_2.c(composer, fillModifier);
                    composer.Z();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    J.b_2.x(composer, rowPolicy, setPolicy);
                    J.b_2.x(composer, rowDensityRef, setDensityRef);
                    if (composer.O || !Intrinsics.areEqual(composer.L(), rowDensity)) {
                        D.i_2.r(rowDensity, composer, rowDensity, setDensity);
                    }
                    J.b_2.x(composer, rowModifier, setModifier);
                    composer.W(616809147);
                    for (ProxyNode node : (List<ProxyNode>) noticesState.getValue()) {
                        // A notice counts as read only when q2.j_2.a finds the stamp stored under
                        // its id equal to Notices.noticeStamp for that notice. A changed stamp
                        // therefore turns the card back to unread.
                        boolean read = Intrinsics.areEqual(((ConfigNode) this.readStatus.getValue()).readStamps.get(String.valueOf(node.id)), Notices.noticeStamp(node));
                        V.p_2 itemModifier = androidx.compose.foundation.layout.c_2.c(fillModifier, 1.0f);
                        float spacing = 16;
                        // A new ActionDispatcher is made and stored through g0 only if a g or i
                        // check on the controller, theme or node returns true, or if nothing but
                        // the J.k_2.a marker is stored yet. Otherwise the cached action is reused.
                        boolean changed = composer.g(controllerRef) | composer.g(theme) | composer.i(node);
                        Object action = composer.L();
                        if (changed || action == J.k_2.a) {
                            action = new ActionDispatcher(node, controllerRef, theme, 3);
                            composer.g0(action);
                        }
                        // Each notice card fills the width, uses spacing 16, and wraps a
                        // NoticeCardContent that carries the read flag computed above.
                        Components.card(itemModifier, spacing, 0L, (Function0) action, R.j_2.d(-1083388543, new NoticeCardContent(0, node, theme, read), composer), composer, 24630, 4);
                    }
                    composer.p(false);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            default:
                // The ticket page mirrors the notice page, but a submit button sits beside the
                // summary and the cards use 0 spacing instead of 16.
                Navigator navigator = (Navigator) this.controller;
                t.u_2 pageScope2 = (t.u_2) scopeArg;
                J.o_2 composer2 = (J.o_2) composerArg;
                int flags2 = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(pageScope2, "$this$Page");
                if (composer2.O(flags2 & 1, (flags2 & 17) != 16)) {
                    V.m_2 fillModifier = V.m_2.a;
                    // Adds only a bottom padding of 14. Mask 7 leaves the start, top and end
                    // arguments at their defaults.
                    V.p_2 base = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.c(fillModifier, 1.0f), 0.0f, 0.0f, 0.0f, 14, 7);
                    V.g_2 centerAlign = V.c_2.o;
                    t.c0_2 columnPolicy = t.b0_2.a(t.i_2.a, centerAlign, composer2, 48);
                    int density = composer2.P;
                    J.k0_2 densityRef = composer2.m();
                    V.p_2 columnModifier = V.a_2.c(composer2, base);
                    u0.k_2.d.getClass();
                    u0.i_2 factory = u0.j_2.b;
                    composer2.Z();
                    if (composer2.O) {
                        composer2.l(factory);
                    } else {
                        composer2.j0();
                    }
                    u0.h_2 setPolicy = u0.j_2.f;
                    J.b_2.x(composer2, columnPolicy, setPolicy);
                    u0.h_2 setDensityRef = u0.j_2.e;
                    J.b_2.x(composer2, densityRef, setDensityRef);
                    u0.h_2 setDensity = u0.j_2.g;
                    if (composer2.O || !Intrinsics.areEqual(composer2.L(), density)) {
                        D.i_2.r(density, composer2, density, setDensity);
                    }
                    u0.h_2 setModifier = u0.j_2.d;
                    J.b_2.x(composer2, columnModifier, setModifier);
                    // A non-empty list shows unreadCount as the in-progress number, not the list
                    // size. An empty list shows the translated prompt instead.
                    String summary = !((List) this.notices.getValue()).isEmpty() ? LocalizedText.format("%d 个问题处理中", Integer.valueOf(this.unreadCount)) : Translator.translate("需要详细跟进？提交一张工单。");
                    long fontSize = R1.f_2.C(12);
                    ThemeColors theme = this.colors;
                    long labelColor = theme.secondaryText;
                    if (!(1.0f > 0.0d)) {
                        u.a_2.a("invalid weight; must be greater than zero");
                    }
                    Components.text(summary, fontSize, labelColor, null, new LayoutWeightElement(1.0f, true), 0, null, 0L, 0L, composer2, 48, 488);
                    String submitLabel = Translator.translate("提交工单");
                    // The NavigatorAction with code 13 is remembered against navigator alone, so a
                    // stable navigator keeps the same button action across draws.
                    boolean changedSubmit = composer2.g(navigator);
                    Object submitAction = composer2.L();
                    J.T_2 empty = J.k_2.a;
                    if (changedSubmit || submitAction == empty) {
                        submitAction = new NavigatorAction(navigator, 13);
                        composer2.g0(submitAction);
                    }
                    Function0 openSupportAction = (Function0) submitAction;
                    long submitFontSize = R1.f_2.C(12);
                    Components.button(submitLabel, openSupportAction, null, ButtonStyle.PRIMARY, false, null, 44, submitFontSize, composer2, 14158848, 52);
                    composer2.p(true);
                    // Only an empty ticket list adds the full-width card of
                    // SupportScreensKt.getComposableContent(), inside its own keyed group.
                    if (((List) this.notices.getValue()).isEmpty()) {
                        composer2.W(1757322858);
                        Components.card(androidx.compose.foundation.layout.c_2.c(fillModifier, 1.0f), 0f, 0L, null, SupportScreensKt.getComposableContent(), composer2, 24582, 14);
                    } else {
                        composer2.W(1746205948);
                    }
                    composer2.p(false);
                    t.t_2 rowPolicy = t.s_2.a(t.i_2.g(12), V.c_2.q, composer2, 6);
                    int rowDensity = composer2.P;
                    J.k0_2 rowDensityRef = composer2.m();
                    V.p_2 rowModifier = V.a_2.c(composer2, fillModifier);
                    composer2.Z();
                    if (composer2.O) {
                        composer2.l(factory);
                    } else {
                        composer2.j0();
                    }
                    J.b_2.x(composer2, rowPolicy, setPolicy);
                    J.b_2.x(composer2, rowDensityRef, setDensityRef);
                    if (composer2.O || !Intrinsics.areEqual(composer2.L(), rowDensity)) {
                        D.i_2.r(rowDensity, composer2, rowDensity, setDensity);
                    }
                    J.b_2.x(composer2, rowModifier, setModifier);
                    composer2.W(1462799487);
                    // Cards follow the list that d2.m_2.H0 returns for the ticket list and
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
                        V.p_2 itemModifier = androidx.compose.foundation.layout.c_2.c(fillModifier, 1.0f);
                        // The ActionRunner is rebuilt when the navigator or ticket check reports
                        // true, or when only the marker is stored.
                        boolean changed = composer2.g(navigator) | composer2.i(ticket);
                        Object action = composer2.L();
                        if (changed || action == empty) {
                            action = new ActionRunner(16, navigator, ticket);
                            composer2.g0(action);
                        }
                        Components.card(itemModifier, 0f, 0L, (Function0) action, R.j_2.d(863177281, new TicketRowContent(ticket, theme, labelText, labelTone, 10), composer2), composer2, 24582, 6);
                    }
                    composer2.p(false);
                    composer2.p(true);
                } else {
                    composer2.R();
                }
                return Unit.INSTANCE;
        }
    }
}
