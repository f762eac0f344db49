/*
 * Builds the screens for redeeming a gift card and for resetting used traffic, along with small
 * layout pieces and two helpers that call Android system services. RedeemContent keeps a
 * three-stage state (input, preview, success) and its busy, error and code values in holders
 * created once per composer. QueryCodeAction and ConfirmRedeemAction receive those holders, and
 * the body reads them back to choose a branch. UsageDetails reads subscription, plans, payment
 * methods, account and settings from the app store, derives a reset policy, price and payment
 * mode, and gives them to ResetTrafficAction. The leaf pieces DetailRow, NoticeText,
 * BenefitSection, BenefitList and StyledText each attach a restart object holding their own
 * arguments whenever the composer returns a scope.
 */
package app.giftcard2;

import J.U0_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.compose.foundation.layout.LayoutWeightElement;

import components.ButtonStyle;
import components.Widgets;
import core.Formats;
import core.NavigationSheet;
import app.ui.Navigator;
import core.Spacers;
import core.UiAction;
import app.ui.UiController;
import di.AppContainer;
import app.config3.ApiConfig;
import app.config3.BoardType;
import i18n.Strings;
import icons.AppIcons;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.giftcard.UserInfo;
import model.GiftBenefits;
import app.giftcard.GiftCardInfo;
import model.PaymentMethod;
import app.api.Plan;
import model.RedeemResult;
import model.ResetKind;
import app.giftcard.PeriodUtils;
import app.giftcard.PlanPeriod;
import app.giftcard.Subscription;
import net.norvidex.app.NorvidexApp;
import payment.PaymentViews;
import theme.Palette;
import theme.PaletteLocal;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Abstract and made only of static members, so it is used as a holder of functions and shared slot
 * content rather than instantiated.
 */
public abstract class GiftCardScreen {

    /**
     * Prebuilt content wrapper around SlotContent variant 0. The three slot fields differ only in
     * the variant number and the integer key passed to R.d_2.
     */
    public static final R.d_2 idleSlot;

    public static final R.d_2 loadingSlot;

    /**
     * RedeemContent passes this in place of a per-card benefit block when a previewed card has
     * status 3.
     */
    public static final R.d_2 expiredSlot;

    static {
        // Built once when the class is initialised, so every caller shares these three instances.
        // All three pass false as the second R.d_2 argument, unlike the true used in
        // ResetTrafficButton and UninstallOldClient.
        SlotContent idleContent = new SlotContent(0);
        idleSlot = new R.d_2(-1710863192, false, idleContent);
        SlotContent loadingContent = new SlotContent(1);
        loadingSlot = new R.d_2(-1385167205, false, loadingContent);
        SlotContent expiredContent = new SlotContent(2);
        expiredSlot = new R.d_2(-861428513, false, expiredContent);
    }

    /** The card NoticeAndTicketPage shows for an empty notice list: the idle slot. */
    public static final R.d_2 emptyNoticesContent = idleSlot;

    /** Gift card redemption flow: code input, card preview and success summary. */
    public static final void RedeemContent(t.u_2 columnScope, UiController ui, J.o_2 composer, int changed) {
        composer.X(624276502);
        int dirty;
        // The function queries composer.g(ui) only when the caller left bits 0x30 clear. It then
        // sets 32 when g returns true and 16 otherwise, and the done action later tests (dirty &
        // 0x70) == 32 to see which case held.
        if ((changed & 0x30) == 0) {
            dirty = changed | (composer.g(ui) ? 32 : 16);
        } else {
            dirty = changed;
        }
        // The second argument is false only when bits 0x11 of dirty equal exactly 16. Example:
        // changed 0 with g returning false gives dirty 16, so the else branch calls composer.R
        // instead of building the body.
        if (composer.O(dirty & 1, (dirty & 0x11) != 16)) {
            NorvidexApp app = AppContainer.getApp();
            Palette palette = (Palette) composer.k(PaletteLocal.LOCAL);
            // Each holder here follows one pattern. The value read back with L is compared against
            // the shared J.k_2.a sentinel, and a new object is built and handed to g0 only on a
            // match. Otherwise the stored object is reused, so actions built on later passes see
            // the same scope and holders.
            Object scopeSlot = composer.L();
            J.T_2 emptyValue = J.k_2.a;
            if (scopeSlot == emptyValue) {
                scopeSlot = J.b_2.l(composer);
                composer.g0(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;
            v0.h0_2 keyboard = (v0.h0_2) composer.k(v0.k0_2.e);
            // The stage holder starts at RedeemInput.INSTANCE, and every fresh holder set starts
            // on the input screen. The holders below start as an empty code, busy false and error
            // null.
            Object stateSlot = composer.L();
            RedeemInput input = RedeemInput.INSTANCE;
            if (stateSlot == emptyValue) {
                stateSlot = J.b_2.s(input);
                composer.g0(stateSlot);
            }
            J.Y_2 state = (J.Y_2) stateSlot;
            Object codeSlot = composer.L();
            if (codeSlot == emptyValue) {
                codeSlot = J.b_2.s("");
                composer.g0(codeSlot);
            }
            J.Y_2 code = (J.Y_2) codeSlot;
            Object busySlot = composer.L();
            if (busySlot == emptyValue) {
                busySlot = J.b_2.s(Boolean.FALSE);
                composer.g0(busySlot);
            }
            J.Y_2 busy = (J.Y_2) busySlot;
            Object errorSlot = composer.L();
            if (errorSlot == emptyValue) {
                errorSlot = J.b_2.s(null);
                composer.g0(errorSlot);
            }
            J.Y_2 error = (J.Y_2) errorSlot;
            // The branches are tried in order: the input singleton, then any RedeemPreview, then
            // RedeemSuccess. Any other stage value reaches the throw in the last branch.
            RedeemState current = (RedeemState) state.getValue();
            boolean isInput = Intrinsics.areEqual(current, input);
            ButtonStyle primary = ButtonStyle.PRIMARY;
            V.m_2 modifier = V.m_2.a;
            if (isInput) {
                composer.W(614568718);
                String codeValue = (String) code.getValue();
                String placeholder = Strings.tr("\u8bf7\u8f93\u5165\u793c\u54c1\u5361\u5151\u6362\u7801");
                long fontSize = R1.f_2.C(15);
                Object onChange = composer.L();
                if (onChange == emptyValue) {
                    // Built only once because it captures only the code and error holders, which
                    // are themselves created once above. The trailing content of the field
                    // captures palette, keyboard, code and error.
                    onChange = new CodeChange(code, error, 3);
                    composer.g0(onChange);
                }
                Widgets.textField(null, codeValue, (Function1) onChange, placeholder, false, 0, false, 0, 48, null,
                        R.j_2.d(91261574, new CodeFieldTrailing(palette, keyboard, code, error, 2), composer), fontSize,
                        false, null, 0.0F, composer, 100663686, 54, 29424);
                Spacers.vertical(8, composer, 6);
                Widgets.errorText((String) error.getValue(), composer, 0);
                Spacers.vertical(6, composer, 6);
                // The same button shows one label while busy is true and another otherwise, so a
                // running query is visible without a separate indicator.
                String queryLabel = Strings.tr(((Boolean) busy.getValue()).booleanValue() ? "\u6b63\u5728\u67e5\u8be2\u2026"
                        : "\u67e5\u8be2\u5151\u6362\u7801");
                // The bitwise | runs both composer.i checks on every pass. The query action is
                // rebuilt when either returns true, so it never keeps a stale scope or app.
                boolean queryInvalid = composer.i(scope) | composer.i(app);
                Object onQuery = composer.L();
                if (queryInvalid || onQuery == emptyValue) {
                    ProxyAppActions action = new ProxyAppActions(scope, code, error, busy, app, state);
                    composer.g0(action);
                    onQuery = action;
                }
                // Enabled only while busy is false and y2.m_2.p0 returns false for the entered
                // code. A query cannot start twice, and it cannot start on a code rejected by p0.
                Widgets.button(queryLabel, (Function0) (FunctionReferenceImpl) onQuery, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F),
                        primary, !(Boolean) busy.getValue() && !StringsKt.isBlank((String) code.getValue()), null, 0.0F, 0L,
                        composer, 3456, 224);
                Spacers.vertical(10, composer, 6);
                Widgets.text(Strings.tr("\u793c\u54c1\u5361\u53ef\u80fd\u589e\u52a0\u4f59\u989d\u3001\u6d41\u91cf\u6216\u6709\u6548\u671f\uff0c\u4e5f\u53ef\u80fd\u5151\u6362\u6307\u5b9a\u5957\u9910\u3002\u5151\u6362\u524d\u4f1a\u5148\u663e\u793a\u5361\u7247\u5185\u5bb9\u3002"),
                        R1.f_2.C(11), palette.muted, null, null, 0, null, R1.f_2.C(18), 0L, composer, 12582960, 376);
                composer.p(false);
            } else if (current instanceof RedeemPreview) {
                composer.W(615645007);
                RedeemPreview preview = (RedeemPreview) current;
                GiftCardInfo card = preview.card;
                // A preview without card details shows only the raw code and a generic notice: no
                // benefits, plan warning or eligibility check. The confirm button further down
                // treats a missing card as eligible.
                if (card == null) {
                    composer.W(615649657);
                    Widgets.sectionTitle(Strings.tr("\u793c\u54c1\u5361"), null, composer, 0, 2);
                    Widgets.text(preview.code, R1.f_2.C(20), 0L, Widgets.EMPHASIS,
                            androidx.compose.foundation.layout.b_2.g(modifier, 0.0F, 12, 0.0F, 6, 5), 0, null, 0L, 0L,
                            composer, 27696, 484);
                    NoticeText(Strings.tr("\u5151\u6362\u540e\u6743\u76ca\u7acb\u5373\u751f\u6548\uff0c\u53ef\u80fd\u589e\u52a0\u4f59\u989d\u3001\u6d41\u91cf\u6216\u6709\u6548\u671f\uff0c\u4e5f\u53ef\u80fd\u66ff\u6362\u5f53\u524d\u5957\u9910\u3002\u5151\u6362\u540e\u4e0d\u53ef\u64a4\u9500\u3002"),
                            false, composer, 0, 2);
                    composer.p(false);
                } else {
                    String description = card.description;
                    composer.W(615957518);
                    V.g_2 centerVertically = V.c_2.o;
                    // Row with spacing 8 and vertical centring that holds the card label and, when
                    // present, its expiry. The node it opens is closed by the p(true) after the
                    // expiry text.
                    t.c0_2 rowPolicy = t.b0_2.a(t.i_2.g(8), centerVertically, composer, 54);
                    // The node setup below always runs in one order. It reads hash P and the
                    // locals m(), combines them with the modifier, and calls l(factory) when O is
                    // true or j0() otherwise. It then writes policy, locals, hash and modifier
                    // through J.b_2.x with the u0.j_2 setters. Every open here is matched by a
                    // later p call, so a return placed between them would skip that match.
                    int hash = composer.P;
                    J.k0_2 locals = composer.m();
                    V.p_2 materialized = V.a_2.c(composer, modifier);
                    u0.k_2.d.getClass();
                    u0.i_2 factory = u0.j_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    J.b_2.x(composer, rowPolicy, u0.j_2.f);
                    J.b_2.x(composer, locals, u0.j_2.e);
                    u0.h_2 setHash = u0.j_2.g;
                    // The hash is written only when O is true or the stored value differs from
                    // hash, so an unchanged hash is not written again.
                    if (composer.O || !Intrinsics.areEqual(composer.L(), hash)) {
                        D.i_2.r(hash, composer, hash, setHash);
                    }
                    J.b_2.x(composer, materialized, u0.j_2.d);
                    Widgets.sectionTitle(card.label, null, composer, 0, 2);
                    Number expiresAt = card.expiresAt;
                    // Both branches open and close a group with neighbouring keys. The structure
                    // of the output stays the same whether or not the card has an expiry.
                    if (expiresAt == null) {
                        composer.W(873697111);
                        composer.p(false);
                    } else {
                        composer.W(873697112);
                        long expiry = expiresAt.longValue();
                        String prefix = Strings.tr("\u6709\u6548\u671f\u81f3 ");
                        String date = Formats.date(expiry);
                        // When Formats.date returns null, an empty string is appended, so the
                        // prefix text appears on its own rather than followed by "null".
                        Widgets.text(prefix.concat(date == null ? "" : date), R1.f_2.C(11), palette.muted, null, null, 0,
                                null, 0L, 0L, composer, 48, 504);
                        composer.p(false);
                    }
                    composer.p(true);
                    Widgets.text(card.name, R1.f_2.C(19), 0L, Widgets.EMPHASIS,
                            androidx.compose.foundation.layout.b_2.g(modifier, 0.0F, 12, 0.0F, 4, 5), 0, null, 0L, 0L,
                            composer, 27696, 484);
                    // The description line appears only when p0 returns false for it. Otherwise an
                    // empty group with the shared key 610453964 is opened and closed.
                    if (!StringsKt.isBlank(description)) {
                        composer.W(-1365590932);
                        Widgets.text(description, R1.f_2.C(12), palette.muted, null, null, 0, null, R1.f_2.C(20), 0L,
                                composer, 12582960, 376);
                        composer.p(false);
                    } else {
                        composer.W(610453964);
                        composer.p(false);
                    }
                    Spacers.vertical(12, composer, 6);
                    // When status equals 3, the fixed expiredSlot content replaces the card's own
                    // benefit block. Both calls pass defaults 1, so BenefitSection supplies its
                    // default title.
                    if (card.status == 3) {
                        composer.W(616466538);
                        BenefitSection(null, expiredSlot, composer, 48, 1);
                        composer.p(false);
                    } else {
                        composer.W(616569520);
                        BenefitSection(null, R.j_2.d(-1697610186, new BenefitListContent(4, card), composer), composer, 48, 1);
                        composer.p(false);
                    }
                    // The current plan comes from the subscription's embedded plan. It is null
                    // when there is no subscription, which suppresses the replacement warning.
                    Subscription subscription = app.store().subscription.getValue();
                    Plan currentPlan;
                    if (subscription != null) {
                        currentPlan = subscription.plan;
                    } else {
                        currentPlan = null;
                    }
                    Integer targetPlanId = card.benefits.planId;
                    // Warn when redeeming would replace a different active plan
                    if (targetPlanId != null && currentPlan != null && currentPlan.id != targetPlanId.intValue()) {
                        composer.W(616828494);
                        Spacers.vertical(10, composer, 6);
                        // Passes true for warning, so this notice uses the warning colours. The
                        // current plan's name is substituted into the message. Example: card
                        // planId 5 with current plan id 7 shows it; planId 7 does not.
                        NoticeText(a.a_2.z0("\u5151\u6362\u540e\u5c06\u66ff\u6362\u4f60\u5f53\u524d\u7684\u300c%s\u300d\u5957\u9910\u3002",
                                currentPlan.name), true, composer, 48, 0);
                    } else {
                        composer.W(610453964);
                    }
                    composer.p(false);
                    // An ineligible card gets a warning notice that uses the card's own reason, or
                    // a fixed fallback when the reason is null.
                    if (!card.eligible) {
                        composer.W(616990159);
                        Spacers.vertical(10, composer, 6);
                        String reason = card.ineligibleReason;
                        NoticeText(reason == null
                                ? Strings.tr("\u5f53\u524d\u8d26\u6237\u4e0d\u6ee1\u8db3\u8fd9\u5f20\u5361\u7684\u4f7f\u7528\u6761\u4ef6\u3002")
                                : reason, true, composer, 48, 0);
                    } else {
                        composer.W(610453964);
                    }
                    composer.p(false);
                    // Closes the group opened for the card-details branch. The p(false) calls
                    // above close the plan-warning and eligibility groups in both of their
                    // branches.
                    composer.p(false);
                }
                Spacers.vertical(10, composer, 6);
                Widgets.errorText((String) error.getValue(), composer, 0);
                Spacers.vertical(8, composer, 6);
                // Horizontal row with spacing 10 for the change and confirm buttons. It is closed
                // by the first of the two p calls at the end of this branch.
                t.c0_2 buttonsPolicy = t.b0_2.a(t.i_2.g(10), V.c_2.n, composer, 6);
                int hash = composer.P;
                J.k0_2 locals = composer.m();
                V.p_2 materialized = V.a_2.c(composer, modifier);
                u0.k_2.d.getClass();
                u0.i_2 factory = u0.j_2.b;
                composer.Z();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                J.b_2.x(composer, buttonsPolicy, u0.j_2.f);
                J.b_2.x(composer, locals, u0.j_2.e);
                u0.h_2 setHash = u0.j_2.g;
                if (composer.O || !Intrinsics.areEqual(composer.L(), hash)) {
                    D.i_2.r(hash, composer, hash, setHash);
                }
                J.b_2.x(composer, materialized, u0.j_2.d);
                String changeLabel = Strings.tr("\u6362\u4e00\u5f20");
                Object onChangeCard = composer.L();
                if (onChangeCard == emptyValue) {
                    // Created once. It captures only the stage and error holders and does not
                    // depend on which card is shown.
                    onChangeCard = new ChangeCardAction(state, error, 0);
                    composer.g0(onChangeCard);
                }
                Function0 changeAction = (Function0) onChangeCard;
                // Both buttons get the same t.d0_2.a(modifier, 1.0F) modifier, so they are sized
                // alike within the row.
                V.p_2 changeModifier = t.d0_2.a(modifier, 1.0F);
                boolean changeEnabled = !(Boolean) busy.getValue();
                Widgets.button(changeLabel, changeAction, changeModifier, ButtonStyle.SECONDARY, changeEnabled, null, 0.0F,
                        0L, composer, 3120, 224);
                String confirmLabel = Strings.tr(((Boolean) busy.getValue()).booleanValue() ? "\u6b63\u5728\u5151\u6362\u2026"
                        : "\u786e\u8ba4\u5151\u6362");
                // The current stage is part of the check because the action captures this
                // particular RedeemPreview. Without it, a new preview on a later pass would be
                // confirmed with the earlier one.
                boolean confirmInvalid = composer.i(scope) | composer.i(app) | composer.i(current);
                Object onConfirm = composer.L();
                if (confirmInvalid || onConfirm == emptyValue) {
                    ConfirmRedeemAction action = new ConfirmRedeemAction((RedeemPreview) current, scope, busy, app, error,
                            state);
                    composer.g0(action);
                    onConfirm = action;
                }
                Function0 confirmAction = (Function0) onConfirm;
                V.p_2 confirmModifier = t.d0_2.a(modifier, 1.0F);
                boolean confirmEnabled;
                // Enabled when busy is false and the card is eligible, or when no card is present.
                // Example: a card with eligible false disables confirm, while a preview with a
                // null card leaves it enabled.
                if (!(Boolean) busy.getValue() && (card != null ? card.eligible : true)) {
                    confirmEnabled = true;
                } else {
                    confirmEnabled = false;
                }
                Widgets.button(confirmLabel, confirmAction, confirmModifier, primary, confirmEnabled, null, 0.0F, 0L,
                        composer, 3072, 224);
                composer.p(true);
                composer.p(false);
            } else {
                // The group is closed before throwing, so the open and close calls stay balanced
                // even on this path.
                if (!(current instanceof RedeemSuccess)) {
                    composer.W(-1365646927);
                    composer.p(false);
                    throw new NoWhenBranchMatchedException();
                }
                composer.W(617695161);
                // Full-width column with horizontal centring. Inside it, a box built from size 56,
                // z.e_2.b(18) and the success container colour holds a check icon of size 28.
                V.p_2 columnModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                V.f_2 centerHorizontally = V.c_2.r;
                t.t_2 columnPolicy = t.s_2.a(t.i_2.b, centerHorizontally, composer, 48);
                int hash = composer.P;
                J.k0_2 locals = composer.m();
                V.p_2 materialized = V.a_2.c(composer, columnModifier);
                u0.k_2.d.getClass();
                u0.i_2 factory = u0.j_2.b;
                composer.Z();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                u0.h_2 setPolicy = u0.j_2.f;
                J.b_2.x(composer, columnPolicy, setPolicy);
                u0.h_2 setLocals = u0.j_2.e;
                J.b_2.x(composer, locals, setLocals);
                u0.h_2 setHash = u0.j_2.g;
                if (composer.O || !Intrinsics.areEqual(composer.L(), hash)) {
                    D.i_2.r(hash, composer, hash, setHash);
                }
                u0.h_2 setModifier = u0.j_2.d;
                J.b_2.x(composer, materialized, setModifier);
                V.p_2 badgeModifier = androidx.compose.foundation.a_2.b(a.a_2.V(androidx.compose.foundation.layout.c_2.i(modifier, 56),
                        z.e_2.b(18)), palette.successContainer, c0.D_2.a);
                s0.G_2 boxPolicy = t.n_2.d(V.c_2.i, false);
                int badgeHash = composer.P;
                J.k0_2 badgeLocals = composer.m();
                V.p_2 badgeMaterialized = V.a_2.c(composer, badgeModifier);
                composer.Z();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                J.b_2.x(composer, boxPolicy, setPolicy);
                J.b_2.x(composer, badgeLocals, setLocals);
                if (composer.O || !Intrinsics.areEqual(composer.L(), badgeHash)) {
                    D.i_2.r(badgeHash, composer, badgeHash, setHash);
                }
                J.b_2.x(composer, badgeMaterialized, setModifier);
                AppIcons.icon("check", palette.success, 28, null, composer, 390, 8);
                composer.p(true);
                Widgets.text(Strings.tr("\u5151\u6362\u6210\u529f"), R1.f_2.C(18), palette.success, Widgets.EMPHASIS,
                        androidx.compose.foundation.layout.b_2.g(modifier, 0.0F, 12, 0.0F, 0.0F, 13), 0, null, 0L, 0L,
                        composer, 27696, 480);
                RedeemSuccess success = (RedeemSuccess) current;
                RedeemResult result = success.result;
                String message = result.message;
                // The optional server message is shown under the heading only when present. Both
                // branches still open and close a group.
                if (message == null) {
                    composer.W(-1217422565);
                    composer.p(false);
                } else {
                    composer.W(-1217422564);
                    Widgets.text(message, R1.f_2.C(13), palette.muted, null,
                            androidx.compose.foundation.layout.b_2.g(modifier, 0.0F, 4, 0.0F, 0.0F, 13), 0, null, 0L, 0L,
                            composer, 24624, 488);
                    composer.p(false);
                }
                composer.p(true);
                Spacers.vertical(14, composer, 6);
                GiftBenefits benefits = result.benefits;
                // True only when no field grants anything: balance, traffic, validity days and
                // device count are all at most zero, there is no reset, and there is no plan.
                // Example: all zeros with planId null shows the summary notice, while deviceCount
                // 1 alone shows the benefit list.
                boolean nothingGained = benefits.balance <= 0L && benefits.trafficBytes <= 0L && benefits.validityDays <= 0
                        && benefits.deviceCount <= 0 && !benefits.resetsTraffic && benefits.planId == null;
                if (!nothingGained) {
                    composer.W(618242311);
                    BenefitSection(Strings.tr("\u672c\u6b21\u83b7\u5f97"),
                            R.j_2.d(1443634395, new BenefitListContent(5, (RedeemSuccess) current), composer), composer, 48, 0);
                    composer.p(false);
                } else {
                    composer.W(618347835);
                    String summary = result.summary;
                    // A fixed fallback message is used when the result has no summary.
                    NoticeText(summary == null
                            ? Strings.tr("\u793c\u54c1\u5361\u5df2\u5151\u6362\uff0c\u8d26\u6237\u4fe1\u606f\u5df2\u66f4\u65b0\u3002")
                            : summary, false, composer, 0, 2);
                    composer.p(false);
                }
                Spacers.vertical(14, composer, 6);
                String doneLabel = Strings.tr("\u5b8c\u6210");
                // Bit 32 in the 0x70 field means the earlier g(ui) check returned true, so the
                // done action is rebuilt around the new ui. The integer 8 is passed to UiAction
                // unchanged.
                boolean uiChanged = (dirty & 0x70) == 32;
                Object onDone = composer.L();
                if (uiChanged || onDone == emptyValue) {
                    onDone = new UiAction(ui, 8);
                    composer.g0(onDone);
                }
                Widgets.button(doneLabel, (Function0) onDone, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), primary,
                        false, null, 0.0F, 0L, composer, 3456, 240);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        // When t returns a scope, its d field is set to an object that carries changed, the
        // integer 2, columnScope and ui, so the same arguments are available to call this function
        // again.
        J.q0_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new GiftCardRestart(changed, 2, columnScope, ui);
        }
    }

    /** A label/value row; the value is tinted with the accent colour when {@code mono} is set. */
    public static final void DetailRow(String label, String value, boolean mono, J.o_2 composer, int changed, int defaults) {
        composer.X(-448857549);
        // The label bit is 4 when g(label) returns true and 2 otherwise. The value bit is 32 or 16
        // in the same way. Both queries always run, whatever changed holds.
        int dirty = (composer.g(label) ? 4 : 2) | changed | (composer.g(value) ? 32 : 16);
        // Bit 4 of defaults means the caller omitted mono. The 0x180 bits are then set without a
        // query, and mono is forced to false before use.
        int monoDefault = defaults & 4;
        if (monoDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.h(mono) ? 256 : 128;
        }
        // Example: label 2, value 16 and defaulted mono 0x180 give dirty 402. Then 402 & 0x93 is
        // 146, so the second argument is false.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            if (monoDefault != 0) {
                mono = false;
            }
            Palette palette = (Palette) composer.k(PaletteLocal.LOCAL);
            V.p_2 rowModifier = androidx.compose.foundation.layout.c_2.c(V.m_2.a, 1.0F);
            V.g_2 centerVertically = V.c_2.o;
            t.c0_2 rowPolicy = t.b0_2.a(t.i_2.a, centerVertically, composer, 48);
            int hash = composer.P;
            J.k0_2 locals = composer.m();
            V.p_2 materialized = V.a_2.c(composer, rowModifier);
            u0.k_2.d.getClass();
            u0.i_2 factory = u0.j_2.b;
            composer.Z();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            J.b_2.x(composer, rowPolicy, u0.j_2.f);
            J.b_2.x(composer, locals, u0.j_2.e);
            u0.h_2 setHash = u0.j_2.g;
            if (composer.O || !Intrinsics.areEqual(composer.L(), hash)) {
                D.i_2.r(hash, composer, hash, setHash);
            }
            J.b_2.x(composer, materialized, u0.j_2.d);
            long labelSize = R1.f_2.C(13);
            long labelColor = palette.muted;
            if (!(1.0F > 0.0)) {
                u.a_2.a("invalid weight; must be greater than zero");
            }
            // The label has weight 1 with fill, so it takes the remaining width and the value sits
            // at the row's end. dirty & 0xe passes the label's own bits through.
            Widgets.text(label, labelSize, labelColor, null, new LayoutWeightElement(1.0F, true), 0, null, 0L, 0L, composer,
                    dirty & 0xe | 0x30, 488);
            // mono only switches the value colour between accent and onSurface. The shift by 3
            // moves the value bits into the first-parameter field, for example 32 becomes 4.
            Widgets.text(value, R1.f_2.C(14), mono ? palette.accent : palette.onSurface, Widgets.EMPHASIS, null, 0,
                    new Q0.k_2(6), 0L, 0L, composer, 0xe & dirty >> 3 | 0xc30, 432);
            composer.p(true);
        } else {
            composer.R();
        }
        J.q0_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            // The restart object keeps the original changed and defaults, so a second call
            // defaults mono in the same way.
            scopeUpdate.d = new InfoRowContent(label, value, mono, changed, defaults);
        }
    }

    /** A rounded notice box; warnings use the warning colour. */
    public static final void NoticeText(String text, boolean warning, J.o_2 composer, int changed, int defaults) {
        composer.X(-1793628850);
        // The text bit is 4 or 2 depending on g(text). Bit 2 of defaults marks warning as omitted,
        // in which case 0x30 is set directly and warning becomes false.
        int dirty = changed | (composer.g(text) ? 4 : 2);
        int warningDefault = defaults & 2;
        if (warningDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.h(warning) ? 32 : 16;
        }
        // Example: text 2 and defaulted warning 0x30 give dirty & 0x13 equal to 18, so the body is
        // not built on that call.
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            if (warningDefault != 0) {
                warning = false;
            }
            Palette palette = (Palette) composer.k(PaletteLocal.LOCAL);
            // A warning notice uses a background derived from the warning colour with factor 0.07.
            // A plain notice uses noticeBackground. Both use corner size 10 and full width.
            V.p_2 boxModifier = androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.a_2.b(a.a_2.V(androidx.compose.foundation.layout.c_2.c(V.m_2.a,
                    1.0F), z.e_2.b(10)), warning ? c0.p_2.b(0.07F, palette.warning) : palette.noticeBackground, c0.D_2.a), 12);
            s0.G_2 boxPolicy = t.n_2.d(V.c_2.e, false);
            int hash = composer.P;
            J.k0_2 locals = composer.m();
            V.p_2 materialized = V.a_2.c(composer, boxModifier);
            u0.k_2.d.getClass();
            u0.i_2 factory = u0.j_2.b;
            composer.Z();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            J.b_2.x(composer, boxPolicy, u0.j_2.f);
            J.b_2.x(composer, locals, u0.j_2.e);
            u0.h_2 setHash = u0.j_2.g;
            if (composer.O || !Intrinsics.areEqual(composer.L(), hash)) {
                D.i_2.r(hash, composer, hash, setHash);
            }
            J.b_2.x(composer, materialized, u0.j_2.d);
            // The text colour follows the same flag: warning colour for warnings, onSurface
            // otherwise.
            Widgets.text(text, R1.f_2.C(12), warning ? palette.warning : palette.onSurface, null, null, 0, null,
                    R1.f_2.C(20), 0L, composer, dirty & 0xe | 0xc00030, 376);
            composer.p(true);
        } else {
            composer.R();
        }
        J.q0_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ComposableBlock(changed, defaults, text, warning);
        }
    }

    /** A titled box around the given content; the title defaults to "可获得". */
    public static final void BenefitSection(String title, R.d_2 content, J.o_2 composer, int changed, int defaults) {
        composer.X(1773807690);
        int titleDirty;
        String resolvedTitle;
        // Bit 1 of defaults means the title was omitted. Its dirty bit is then fixed at 2 and no
        // g(title) query runs.
        if ((defaults & 1) == 0) {
            resolvedTitle = title;
            if (composer.g(title)) {
                titleDirty = 4;
            } else {
                titleDirty = 2;
            }
        } else {
            resolvedTitle = title;
            titleDirty = 2;
        }
        int dirty = changed | titleDirty;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            composer.T();
            // When bit 1 of changed is set and z returns false, R is called and the passed title
            // is kept. That is null for the two callers in RedeemContent that set defaults 1. Only
            // the other path replaces an omitted title with the translated default.
            if ((changed & 1) != 0 && !composer.z()) {
                composer.R();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
            } else if ((defaults & 1) != 0) {
                resolvedTitle = Strings.tr("\u53ef\u83b7\u5f97");
                dirty &= ~0xe;
            }
            composer.q();
            Palette palette = (Palette) composer.k(PaletteLocal.LOCAL);
            // Full-width box with corner 12 and the surfaceVariant background, holding a column
            // with spacing 8.
            V.p_2 boxModifier = androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.a_2.b(a.a_2.V(androidx.compose.foundation.layout.c_2.c(V.m_2.a,
                    1.0F), z.e_2.b(12)), palette.surfaceVariant, c0.D_2.a), 14);
            t.t_2 columnPolicy = t.s_2.a(t.i_2.g(8), V.c_2.q, composer, 6);
            int hash = composer.P;
            J.k0_2 locals = composer.m();
            V.p_2 materialized = V.a_2.c(composer, boxModifier);
            u0.k_2.d.getClass();
            u0.i_2 factory = u0.j_2.b;
            composer.Z();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            J.b_2.x(composer, columnPolicy, u0.j_2.f);
            J.b_2.x(composer, locals, u0.j_2.e);
            u0.h_2 setHash = u0.j_2.g;
            if (composer.O || !Intrinsics.areEqual(composer.L(), hash)) {
                D.i_2.r(hash, composer, hash, setHash);
            }
            J.b_2.x(composer, materialized, u0.j_2.d);
            Widgets.text(resolvedTitle, R1.f_2.C(11), palette.muted, null, null, 0, null, 0L, 0L, composer,
                    dirty & 0xe | 0x30, 504);
            // The content is called inside the column with t.u_2.a and flags 54, after the title
            // text, so the caller's rows appear below the title.
            Integer contentFlags = 54;
            content.invoke(t.u_2.a, composer, contentFlags);
            composer.p(true);
        } else {
            composer.R();
        }
        J.q0_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            // Stores the resolved title rather than the caller's argument, together with the
            // original changed and defaults bits.
            scopeUpdate.d = new GiftCardRestart(resolvedTitle, content, changed, defaults, 0);
        }
    }

    /** Lists every benefit of a gift card as label/value rows. */
    public static final void BenefitList(GiftBenefits gift, String planName, J.o_2 composer, int changed) {
        String resolvedName = planName;
        // planId is read before any composer call, so gift must not be null even on a pass that
        // skips the body.
        Number planId = gift.planId;
        composer.X(341000142);
        int dirty = changed | (composer.g(gift) ? 4 : 2);
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(planName) ? 32 : 16;
        }
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            Palette palette = (Palette) composer.k(PaletteLocal.LOCAL);
            // The currency comes from the current app settings and the plan list from the store.
            // Both are read on every pass where the body runs.
            String currency = AppContainer.getApp().store().settings.getValue().currency;
            Iterable plans = AppContainer.getApp().store().plans.getValue();
            List rows = CollectionsKt.createListBuilder();
            int deviceCount = gift.deviceCount;
            int validityDays = gift.validityDays;
            long trafficBytes = gift.trafficBytes;
            long balance = gift.balance;
            if (planId != null) {
                int id = planId.intValue();
                // The lookup runs only when the caller passed no plan name, so a passed name is
                // used as given.
                if (planName == null) {
                    // Look up the plan name among the known plans
                    Iterator iterator = plans.iterator();
                    String matchName;
                    Object match;
                    // Walks the plans until one has the wanted id. When the iterator runs out,
                    // match is null and a fixed fallback name is used. Example: ids 1, 2, 3 with
                    // id 2 picks plan 2's name, while id 9 falls back.
                    do {
                        boolean hasNext = iterator.hasNext();
                        matchName = null;
                        if (!hasNext) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (((Plan) match).id != id);
                    Plan matchedPlan = (Plan) match;
                    if (matchedPlan != null) {
                        matchName = matchedPlan.name;
                    }
                    resolvedName = matchName == null ? Strings.tr("\u6307\u5b9a\u5957\u9910") : matchName;
                }
                String planLabel = Strings.tr("\u5957\u9910");
                int planDays = gift.planDays;
                String daysSuffix;
                // A positive planDays adds a space and the formatted day count after the name.
                // Zero or a negative number adds nothing.
                if (planDays > 0) {
                    daysSuffix = " ".concat(a.a_2.z0("%d \u5929", planDays));
                } else {
                    daysSuffix = "";
                }
                // The plan name is wrapped in two fixed delimiter characters, followed by the
                // optional day suffix.
                String planValue = "\u300c" + resolvedName + "\u300d" + daysSuffix;
                rows.add(new Pair(planLabel, planValue));
            }
            if (balance > 0L) {
                String balanceLabel = Strings.tr("\u4f59\u989d");
                // Positive balances are shown with a leading "+" and formatted in the settings
                // currency.
                String balanceValue = "+" + Formats.money(balance, currency);
                rows.add(new Pair(balanceLabel, balanceValue));
            }
            if (trafficBytes > 0L) {
                String trafficLabel = Strings.tr("\u6d41\u91cf");
                // Traffic bytes go through Formats.gigabytes and get a "+" prefix and " GB"
                // suffix.
                String trafficValue = "+" + Formats.gigabytes(trafficBytes) + " GB";
                rows.add(new Pair(trafficLabel, trafficValue));
            }
            // Validity days only count on their own when no plan is granted
            if (validityDays > 0 && planId == null) {
                String validityLabel = Strings.tr("\u6709\u6548\u671f");
                // Example: validityDays 30 with planId 7 adds no row here, so only the plan row
                // (with any planDays suffix) shows the duration.
                String validityValue = "+".concat(a.a_2.z0("%d \u5929", validityDays));
                rows.add(new Pair(validityLabel, validityValue));
            }
            // Device count and the traffic-reset flag each add one row only when positive or set.
            if (deviceCount > 0) {
                String devicesLabel = Strings.tr("\u8bbe\u5907\u6570");
                String devicesValue = "+".concat(a.a_2.z0("%d \u53f0", deviceCount));
                rows.add(new Pair(devicesLabel, devicesValue));
            }
            if (gift.resetsTraffic) {
                String resetLabel = Strings.tr("\u6d41\u91cf\u91cd\u7f6e");
                String resetValue = Strings.tr("\u91cd\u7f6e\u672c\u671f\u5df2\u7528\u6d41\u91cf");
                rows.add(new Pair(resetLabel, resetValue));
            }
            List builtRows = CollectionsKt.build(rows);
            // With no rows at all, a single muted fallback line is shown instead of an empty list.
            if (!builtRows.isEmpty()) {
                composer.W(1138555473);
                ListIterator iterator = builtRows.listIterator(0);
                while (true) {
                    // Each row repeats the DetailRow layout inline: a weighted muted label at size
                    // 13 and an emphasised value at size 14, with value colour 0L instead of the
                    // mono accent.
                    ListIterator cursor = iterator;
                    if (!cursor.hasNext()) {
                        break;
                    }
                    Pair row = (Pair) cursor.next();
                    String rowLabel = (String) row.getFirst();
                    String rowValue = (String) row.getSecond();
                    V.p_2 rowModifier = androidx.compose.foundation.layout.c_2.c(V.m_2.a, 1.0F);
                    V.g_2 centerVertically = V.c_2.o;
                    t.c0_2 rowPolicy = t.b0_2.a(t.i_2.a, centerVertically, composer, 48);
                    int hash = composer.P;
                    J.k0_2 locals = composer.m();
                    V.p_2 materialized = V.a_2.c(composer, rowModifier);
                    u0.k_2.d.getClass();
                    u0.i_2 factory = u0.j_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    J.b_2.x(composer, rowPolicy, u0.j_2.f);
                    J.b_2.x(composer, locals, u0.j_2.e);
                    u0.h_2 setHash = u0.j_2.g;
                    if (composer.O || !Intrinsics.areEqual(composer.L(), hash)) {
                        D.i_2.r(hash, composer, hash, setHash);
                    }
                    J.b_2.x(composer, materialized, u0.j_2.d);
                    long labelSize = R1.f_2.C(13);
                    long labelColor = palette.muted;
                    if (!(1.0F > 0.0)) {
                        u.a_2.a("invalid weight; must be greater than zero");
                    }
                    Widgets.text(rowLabel, labelSize, labelColor, null, new LayoutWeightElement(1.0F, true), 0, null, 0L,
                            0L, composer, 48, 488);
                    Widgets.text(rowValue, R1.f_2.C(14), 0L, Widgets.EMPHASIS, null, 0, new Q0.k_2(6), 0L, 0L, composer,
                            3120, 436);
                    composer.p(true);
                }
                composer.p(false);
            } else {
                composer.W(1138489567);
                Widgets.text(Strings.tr("\u4ee5\u670d\u52a1\u5546\u7684\u793c\u54c1\u5361\u89c4\u5219\u4e3a\u51c6"),
                        R1.f_2.C(13), palette.muted, null, null, 0, null, 0L, 0L, composer, 48, 504);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        J.q0_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new GiftCardRestart(gift, planName, changed);
        }
    }

    /** Text whose middle part is emphasized. */
    public static final void StyledText(String prefix, String highlighted, String suffix, J.o_2 composer, int changed) {
        composer.X(-144879592);
        // The prefix bit is 4 or 2 and the highlighted bit is 32 or 16. The suffix bits 0x180 are
        // queried only when the caller left them clear.
        int dirty = (composer.g(prefix) ? 4 : 2) | changed | (composer.g(highlighted) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(suffix) ? 256 : 128;
        }
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            Palette palette = (Palette) composer.k(PaletteLocal.LOCAL);
            F0.d_2 builder = new F0.d_2();
            builder.b(prefix);
            J0.k_2 weight = J0.k_2.i;
            long color = palette.onSurface;
            // Only highlighted is appended between d and c, so only it gets the weight J0.k_2.i
            // and onSurface colour. The prefix and suffix keep the muted base colour given to
            // G.y_2.c.
            int styleIndex = builder.d(new F0.E_2(color, 0L, weight, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, 65530));
            try {
                builder.b(highlighted);
            } finally {
                // Placed in finally, so c runs with the index from d even when appending
                // highlighted throws.
                builder.c(styleIndex);
            }
            builder.b(suffix);
            G.y_2.c(builder.e(), null, palette.muted, R1.f_2.C(13), 0L, R1.f_2.C(22), 0, false, 0, 0, null, null, null,
                    composer, 3072);
        } else {
            composer.R();
        }
        J.q0_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            // The restart object takes its arguments in the order prefix, highlighted, changed,
            // suffix, which differs from this method's parameter order.
            scopeUpdate.d = new StyledTextRestart(prefix, highlighted, changed, suffix);
        }
    }

    /** Traffic reset page: usage summary, cost, payment method and the reset action. */
    public static final void UsageDetails(t.u_2 columnScope, UiController ui, Navigator nav, J.o_2 composer, int changed) {
        composer.X(1939118149);
        int dirty;
        // ui maps to bits 0x30 and nav to bits 0x180. Each is queried only when the caller left
        // its field clear.
        if ((changed & 0x30) == 0) {
            dirty = (composer.g(ui) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(nav) ? 256 : 128;
        }
        J.q0_2 scopeUpdate;
        ResetTrafficRestart restart;
        // Example: ui unchanged (16) and nav unchanged (128) give dirty & 0x91 equal to 144, so R
        // runs instead of the body.
        if (composer.O(dirty & 1, (dirty & 0x91) != 144)) {
            NorvidexApp app = AppContainer.getApp();
            Palette palette = (Palette) composer.k(PaletteLocal.LOCAL);
            Object scopeSlot = composer.L();
            J.T_2 emptyValue = J.k_2.a;
            if (scopeSlot == emptyValue) {
                scopeSlot = J.b_2.l(composer);
                composer.g0(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;
            // Subscription, plans, payment methods and account are read through J.b_2.k. Every
            // value below comes from the returned U0_2 holders, not directly from the store.
            U0_2 subscriptionState = J.b_2.k(app.store().subscription, composer);
            U0_2 plansState = J.b_2.k(app.store().plans, composer);
            Object busySlot = composer.L();
            if (busySlot == emptyValue) {
                busySlot = J.b_2.s(Boolean.FALSE);
                composer.g0(busySlot);
            }
            J.Y_2 busy = (J.Y_2) busySlot;
            Object errorSlot = composer.L();
            if (errorSlot == emptyValue) {
                errorSlot = J.b_2.s(null);
                composer.g0(errorSlot);
            }
            J.Y_2 error = (J.Y_2) errorSlot;
            Object expirySlot = composer.L();
            if (expirySlot == emptyValue) {
                expirySlot = J.b_2.s(null);
                composer.g0(expirySlot);
            }
            // In this class, only ResetTrafficAction receives done and resultExpiry. The success
            // view depends on values that action stores.
            J.Y_2 resultExpiry = (J.Y_2) expirySlot;
            Object doneSlot = composer.L();
            if (doneSlot == emptyValue) {
                doneSlot = J.b_2.s(Boolean.FALSE);
                composer.g0(doneSlot);
            }
            J.Y_2 done = (J.Y_2) doneSlot;
            U0_2 paymentMethodsState = J.b_2.k(app.store().paymentMethods, composer);
            U0_2 accountState = J.b_2.k(app.store().account, composer);
            Object selectedSlot = composer.L();
            if (selectedSlot == emptyValue) {
                // -1 marks no selection yet. The first-method preselection below tests for exactly
                // this value.
                selectedSlot = J.b_2.s(-1);
                composer.g0(selectedSlot);
            }
            J.Y_2 selectedMethod = (J.Y_2) selectedSlot;
            // The loading effect is rebuilt when plansState, app or paymentMethodsState change. It
            // is then handed to J.b_2.f with the constant c2.z_2.a.
            boolean effectInvalid = composer.g(plansState) | composer.i(app) | composer.g(paymentMethodsState);
            Object effectSlot = composer.L();
            if (effectInvalid || effectSlot == emptyValue) {
                effectSlot = new LoadResetDataEffect(app, plansState, paymentMethodsState, null);
                composer.g0(effectSlot);
            }
            Function2<Object, Object, Object> effect = (Function2<Object, Object, Object>) effectSlot;
            J.b_2.f(composer, Unit.INSTANCE, effect);
            // Preselect the first payment method once the list is loaded
            if (((Number) selectedMethod.getValue()).intValue() == -1 && !((List) paymentMethodsState.getValue()).isEmpty()) {
                // Takes the id of the element that d2.m_2.v0 returns from the list. The -1 test
                // above means a later user choice is never overwritten by this.
                selectedMethod.setValue(((PaymentMethod) CollectionsKt.first((List) paymentMethodsState.getValue())).id);
            }
            Subscription subscription = (Subscription) subscriptionState.getValue();
            Integer planId;
            if (subscription != null) {
                planId = subscription.planId;
            } else {
                planId = null;
            }
            // The loop continues while planId is null or the ids differ. With a null planId it
            // therefore always runs out and leaves match null. Example: planId 4 with plans 1, 4
            // picks plan 4.
            Iterator iterator = ((List) plansState.getValue()).iterator();
            Object match;
            int candidateId;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                candidateId = ((Plan) match).id;
            } while (planId == null || candidateId != planId.intValue());
            Plan plan = (Plan) match;
            // When no listed plan matches, the subscription's embedded plan is used, so a
            // subscription whose plan is missing from the list still has a plan.
            if (plan == null) {
                if (subscription != null) {
                    plan = subscription.plan;
                } else {
                    plan = null;
                }
            }
            long transferLimit;
            if (subscription != null) {
                transferLimit = subscription.transferLimit;
            } else {
                transferLimit = 0L;
            }
            // Used traffic is upload plus download. Both count as 0 without a subscription.
            long used = (subscription != null ? subscription.upload : 0L) + (subscription != null ? subscription.download : 0L);
            float usedRatio;
            // A zero limit gives a ratio of 0 rather than dividing by zero. Example: 8 GB used of
            // 10 GB gives 0.8, which just meets the threshold below.
            if (transferLimit > 0L) {
                usedRatio = (float) used / transferLimit;
            } else {
                usedRatio = 0.0F;
            }
            boolean xboard = ApiConfig.INSTANCE.getBoardType() == BoardType.XBOARD;
            Integer resetMethod;
            // The reset method comes from the plan's own field first and falls back to the
            // subscription's embedded plan. It is null when neither has one.
            if (plan == null || (resetMethod = plan.resetMethod) == null) {
                if (subscription != null) {
                    Plan subscribedPlan = subscription.plan;
                    if (subscribedPlan != null) {
                        resetMethod = subscribedPlan.resetMethod;
                    } else {
                        resetMethod = null;
                    }
                } else {
                    resetMethod = null;
                }
            }
            // The policy supplies period length, new expiry and whether the reset is free. All
            // later labels, rows and the action depend on it.
            PlanPeriod policy = PeriodUtils.computePlanPeriod(resetMethod, subscription != null ? subscription.expiresAt : null, xboard);
            int periodMonths = policy.periodMonths;
            Long newExpiry = policy.newExpiry;
            boolean free = policy.free;
            Long resetPrice;
            // The price falls back the same way as the reset method: the matched plan first, then
            // the subscription's plan, otherwise null.
            if (plan == null || (resetPrice = plan.resetPrice()) == null) {
                if (subscription != null) {
                    Plan subscribedPlan = subscription.plan;
                    if (subscribedPlan != null) {
                        resetPrice = subscribedPlan.resetPrice();
                    } else {
                        resetPrice = null;
                    }
                } else {
                    resetPrice = null;
                }
            }
            String currency = app.store().settings.getValue().currency;
            // Only a period of exactly 12 months selects the yearly text. Any other value uses the
            // monthly text.
            String period = Strings.tr(periodMonths == 12 ? "\u4e00\u5e74" : "\u4e00\u4e2a\u6708");
            boolean payByBalance;
            // Balance payment is chosen only when a price exists and the account balance covers
            // it. A missing account counts as balance 0. Example: price 500 with balance 600 gives
            // true, and price 500 with no account gives false.
            if (resetPrice != null) {
                UserInfo account = (UserInfo) accountState.getValue();
                if ((account != null ? account.balance : 0L) >= resetPrice) {
                    payByBalance = true;
                } else {
                    payByBalance = false;
                }
            } else {
                payByBalance = false;
            }
            boolean isDone = (Boolean) done.getValue();
            ButtonStyle primary = ButtonStyle.PRIMARY;
            B1.b_2 rectangle = c0.D_2.a;
            V.m_2 modifier = V.m_2.a;
            if (isDone) {
                composer.W(960572869);
                V.p_2 columnModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                V.f_2 centerHorizontally = V.c_2.r;
                t.t_2 columnPolicy = t.s_2.a(t.i_2.b, centerHorizontally, composer, 48);
                int hash = composer.P;
                J.k0_2 locals = composer.m();
                V.p_2 materialized = V.a_2.c(composer, columnModifier);
                u0.k_2.d.getClass();
                u0.i_2 factory = u0.j_2.b;
                composer.Z();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                u0.h_2 setPolicy = u0.j_2.f;
                J.b_2.x(composer, columnPolicy, setPolicy);
                u0.h_2 setLocals = u0.j_2.e;
                J.b_2.x(composer, locals, setLocals);
                u0.h_2 setHash = u0.j_2.g;
                if (composer.O || !Intrinsics.areEqual(composer.L(), hash)) {
                    D.i_2.r(hash, composer, hash, setHash);
                }
                u0.h_2 setModifier = u0.j_2.d;
                J.b_2.x(composer, materialized, setModifier);
                V.p_2 badgeModifier = androidx.compose.foundation.a_2.b(a.a_2.V(androidx.compose.foundation.layout.c_2.i(modifier, 56),
                        z.e_2.b(18)), palette.successContainer, rectangle);
                s0.G_2 boxPolicy = t.n_2.d(V.c_2.i, false);
                int badgeHash = composer.P;
                J.k0_2 badgeLocals = composer.m();
                V.p_2 badgeMaterialized = V.a_2.c(composer, badgeModifier);
                composer.Z();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                J.b_2.x(composer, boxPolicy, setPolicy);
                J.b_2.x(composer, badgeLocals, setLocals);
                if (composer.O || !Intrinsics.areEqual(composer.L(), badgeHash)) {
                    D.i_2.r(badgeHash, composer, badgeHash, setHash);
                }
                J.b_2.x(composer, badgeMaterialized, setModifier);
                AppIcons.icon("check", palette.success, 28, null, composer, 390, 8);
                composer.p(true);
                Widgets.text(Strings.tr("\u6d41\u91cf\u5df2\u91cd\u7f6e"), R1.f_2.C(18), palette.success, Widgets.EMPHASIS,
                        androidx.compose.foundation.layout.b_2.g(modifier, 0.0F, 12, 0.0F, 0.0F, 13), 0, null, 0L, 0L,
                        composer, 27696, 480);
                Number expiryValue = (Long) resultExpiry.getValue();
                if (expiryValue == null) {
                    composer.W(1996647356);
                    composer.p(false);
                } else {
                    composer.W(1996647357);
                    long expiry = expiryValue.longValue();
                    String expiryPrefix = Strings.tr("\u65b0\u7684\u5230\u671f\u65f6\u95f4 ");
                    String date = Formats.date(expiry);
                    Widgets.text(expiryPrefix.concat(date == null ? "" : date), R1.f_2.C(13), palette.muted, null,
                            androidx.compose.foundation.layout.b_2.g(modifier, 0.0F, 4, 0.0F, 0.0F, 13), 0, null, 0L, 0L,
                            composer, 24624, 488);
                    composer.p(false);
                }
                composer.p(true);
                Spacers.vertical(16, composer, 6);
                String doneLabel = Strings.tr("\u5b8c\u6210");
                // Bit 32 in the 0x70 field means ui changed, so the done action is rebuilt. The
                // integer 11 is passed to UiAction unchanged.
                boolean uiChanged = (dirty & 0x70) == 32;
                Object onDone = composer.L();
                if (uiChanged || onDone == emptyValue) {
                    onDone = new UiAction(ui, 11);
                    composer.g0(onDone);
                }
                Widgets.button(doneLabel, (Function0) onDone, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), primary,
                        false, null, 0.0F, 0L, composer, 3456, 240);
                composer.p(false);
                // Registers the restart with flag 0 and returns early, so the final registration
                // with flag 1 runs only for the form view.
                scopeUpdate = composer.t();
                if (scopeUpdate != null) {
                    restart = new ResetTrafficRestart(columnScope, ui, nav, changed, 0);
                    scopeUpdate.d = restart;
                    return;
                }
                return;
            }
            // Opens and closes an empty group before the form view.
            composer.W(956619005);
            composer.p(false);
            V.g_2 centerVertically = V.c_2.o;
            float gap = 8;
            t.c0_2 headerPolicy = t.b0_2.a(t.i_2.g(gap), centerVertically, composer, 54);
            int headerHash = composer.P;
            J.k0_2 headerLocals = composer.m();
            V.p_2 headerMaterialized = V.a_2.c(composer, modifier);
            u0.k_2.d.getClass();
            u0.i_2 factory = u0.j_2.b;
            composer.Z();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            u0.h_2 setPolicy = u0.j_2.f;
            J.b_2.x(composer, headerPolicy, setPolicy);
            u0.h_2 setLocals = u0.j_2.e;
            J.b_2.x(composer, headerLocals, setLocals);
            u0.h_2 setHash = u0.j_2.g;
            if (composer.O || !Intrinsics.areEqual(composer.L(), headerHash)) {
                D.i_2.r(headerHash, composer, headerHash, setHash);
            }
            u0.h_2 setModifier = u0.j_2.d;
            J.b_2.x(composer, headerMaterialized, setModifier);
            Widgets.sectionTitle(Strings.tr(free ? "\u514d\u8d39\u63d0\u524d\u91cd\u7f6e" : "\u4ed8\u8d39\u91cd\u7f6e"), null,
                    composer, 0, 2);
            // The percentage is 100 times the ratio truncated to int and passed to w3.l_2.p with
            // bounds 0 and 100. Example: ratio 1.25 gives 125 before that call.
            Widgets.text(a.a_2.z0("\u5df2\u7528 %d%%", RangesKt.coerceIn((int) (100 * usedRatio), 0, 100)), R1.f_2.C(11),
                    palette.muted, null, null, 0, null, 0L, 0L, composer, 48, 504);
            composer.p(true);
            Spacers.vertical(12, composer, 6);
            V.p_2 detailsWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            // The value 12 is used both as the corner size here and as the last argument when
            // building the notice box further down.
            float corner = 12;
            V.p_2 detailsModifier = androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.a_2.b(a.a_2.V(detailsWidth,
                    z.e_2.b(corner)), palette.surfaceVariant, rectangle), 14);
            t.t_2 detailsPolicy = t.s_2.a(t.i_2.g(gap), V.c_2.q, composer, 6);
            int detailsHash = composer.P;
            J.k0_2 detailsLocals = composer.m();
            V.p_2 detailsMaterialized = V.a_2.c(composer, detailsModifier);
            composer.Z();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            J.b_2.x(composer, detailsPolicy, setPolicy);
            J.b_2.x(composer, detailsLocals, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), detailsHash)) {
                D.i_2.r(detailsHash, composer, detailsHash, setHash);
            }
            J.b_2.x(composer, detailsMaterialized, setModifier);
            // The first three rows pass defaults 4, so DetailRow ignores their false and uses its
            // own default. The after-expiry row passes 0, so its computed flag applies.
            DetailRow(Strings.tr("\u5f53\u524d\u6d41\u91cf"),
                    Formats.gigabytes(used) + " / " + Formats.gigabytes(transferLimit) + " GB", false, composer, 0, 4);
            DetailRow(Strings.tr("\u91cd\u7f6e\u540e"), "0 / " + Formats.gigabytes(transferLimit) + " GB", false,
                    composer, 0, 4);
            String currentExpiryLabel = Strings.tr("\u5f53\u524d\u5230\u671f");
            String currentExpiry = Formats.date(subscription != null ? subscription.expiresAt : null);
            DetailRow(currentExpiryLabel, currentExpiry == null ? Strings.tr("\u957f\u671f\u6709\u6548") : currentExpiry,
                    false, composer, 0, 4);
            String afterExpiryLabel = Strings.tr("\u91cd\u7f6e\u540e\u5230\u671f");
            String afterExpiry = Formats.date(newExpiry);
            // The value is tinted when q2.j_2.a returns false for the new and current expiry. A
            // missing date shows the fixed no-expiry text.
            DetailRow(afterExpiryLabel, afterExpiry == null ? Strings.tr("\u957f\u671f\u6709\u6548") : afterExpiry,
                    !Intrinsics.areEqual(newExpiry, subscription != null ? subscription.expiresAt : null), composer, 0, 0);
            if (!free) {
                composer.W(-193857658);
                String costLabel = Strings.tr("\u8d39\u7528");
                String cost;
                // The cost row uses the fixed fallback text when there is no price or when
                // Formats.money returns null.
                if (resetPrice == null || (cost = Formats.money(resetPrice.longValue(), currency)) == null) {
                    cost = Strings.tr("\u4ee5\u8ba2\u5355\u91d1\u989d\u4e3a\u51c6");
                }
                // changed 384 sets the mono bits 0x180, so DetailRow uses true as given without
                // querying it.
                DetailRow(costLabel, cost, true, composer, 384, 0);
            } else {
                composer.W(-1721178925);
            }
            composer.p(false);
            composer.p(true);
            Spacers.vertical(10, composer, 6);
            V.p_2 noticeModifier = androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.a_2.b(a.a_2.V(androidx.compose.foundation.layout.c_2.c(modifier,
                    1.0F), z.e_2.b(10)), palette.noticeBackground, rectangle), corner);
            s0.G_2 noticePolicy = t.n_2.d(V.c_2.e, false);
            int noticeHash = composer.P;
            J.k0_2 noticeLocals = composer.m();
            V.p_2 noticeMaterialized = V.a_2.c(composer, noticeModifier);
            composer.Z();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            J.b_2.x(composer, noticePolicy, setPolicy);
            J.b_2.x(composer, noticeLocals, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), noticeHash)) {
                D.i_2.r(noticeHash, composer, noticeHash, setHash);
            }
            J.b_2.x(composer, noticeMaterialized, setModifier);
            Long currentExpiryAt;
            if (subscription != null) {
                currentExpiryAt = subscription.expiresAt;
            } else {
                currentExpiryAt = null;
            }
            // A missing or non-positive current expiry is treated as none, which selects the
            // no-expiry kind for a paid reset.
            if (currentExpiryAt == null || currentExpiryAt.longValue() <= 0L) {
                currentExpiryAt = null;
            }
            // Free always wins. Otherwise no expiry gives NEVER_EXPIRES, and a new expiry later
            // than the current one gives EXTENDS. Anything else gives SAME_EXPIRY. Example:
            // current 1000 with new 2000 gives EXTENDS, and a null new expiry compares 1000 with
            // 1000, giving SAME_EXPIRY.
            int ordinal = (free ? ResetKind.FREE
                    : currentExpiryAt == null ? ResetKind.NEVER_EXPIRES
                    : (newExpiry != null ? newExpiry.longValue() : currentExpiryAt.longValue()) > currentExpiryAt.longValue() ? ResetKind.EXTENDS
                    : ResetKind.SAME_EXPIRY).ordinal();
            String explanation;
            // The branches are keyed on ordinal numbers, so they depend on the declaration order
            // of ResetKind's constants. Reordering those constants changes which explanation each
            // kind receives.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        explanation = Strings.tr("\u957f\u671f\u6709\u6548\u5957\u9910\u9700\u4ed8\u8d39\u91cd\u7f6e\uff1a\u652f\u4ed8\u540e\u5df2\u7528\u6d41\u91cf\u6e05\u96f6\uff0c\u6709\u6548\u671f\u4e0d\u53d8\u3002");
                    } else {
                        explanation = Strings.tr("\u9700\u4ed8\u8d39\u91cd\u7f6e\uff1a\u652f\u4ed8\u540e\u5df2\u7528\u6d41\u91cf\u6e05\u96f6\uff0c\u5230\u671f\u65e5\u4e0d\u53d8\u3002");
                    }
                } else {
                    // Within this branch, a 12-month period picks one message and any other period
                    // picks the other. The period label is substituted into both.
                    explanation = periodMonths == 12
                            ? a.a_2.z0("\u5269\u4f59\u6709\u6548\u671f\u4e0d\u8db3%s\uff0c\u9700\u4ed8\u8d39\u91cd\u7f6e\uff1a\u652f\u4ed8\u540e\u5df2\u7528\u6d41\u91cf\u6e05\u96f6\uff0c\u5230\u671f\u65e5\u987a\u5ef6\u81f3\u660e\u5e74\u7684\u4eca\u5929\u3002",
                            period)
                            : a.a_2.z0("\u5269\u4f59\u6709\u6548\u671f\u4e0d\u8db3%s\uff0c\u9700\u4ed8\u8d39\u91cd\u7f6e\uff1a\u652f\u4ed8\u540e\u5df2\u7528\u6d41\u91cf\u6e05\u96f6\uff0c\u5230\u671f\u65e5\u987a\u5ef6\u81f3\u4e0b\u4e2a\u6708\u7684\u4eca\u5929\u3002",
                            period);
                }
            } else {
                Object[] formatArgs = new Object[2];
                // Both format slots receive the same period label.
                formatArgs[1] = formatArgs[0] = period;
                explanation = a.a_2.z0("\u5269\u4f59\u6709\u6548\u671f\u8d85\u8fc7%s\uff0c\u53ef\u514d\u8d39\u63d0\u524d\u91cd\u7f6e\uff1a\u5df2\u7528\u6d41\u91cf\u6e05\u96f6\uff0c\u5e76\u6d88\u8017%s\u6709\u6548\u671f\uff0c\u5230\u671f\u65e5\u6309\u4eca\u5929\u5bf9\u9f50\u3002",
                        formatArgs);
            }
            Widgets.text(explanation, R1.f_2.C(12), palette.onSurface, null, null, 0, null, R1.f_2.C(20), 0L, composer,
                    12582960, 376);
            composer.p(true);
            // Resetting needs at least 80% of the traffic used
            if (usedRatio < 0.8F) {
                composer.W(964303347);
                Spacers.vertical(8, composer, 6);
                Widgets.text(Strings.tr("\u5df2\u7528\u6d41\u91cf\u8fbe\u5230 80% \u540e\u624d\u80fd\u91cd\u7f6e\u3002"),
                        R1.f_2.C(12), palette.warning, null, null, 0, null, 0L, 0L, composer, 48, 504);
                composer.p(false);
            } else {
                composer.W(956619005);
                composer.p(false);
            }
            // The payment picker appears only for a paid reset that the balance cannot cover and
            // when methods are loaded. Free or balance-paid resets skip it.
            if (!free && !payByBalance && !((List) paymentMethodsState.getValue()).isEmpty()) {
                composer.W(964447869);
                Spacers.vertical(14, composer, 6);
                Widgets.text(Strings.tr("\u652f\u4ed8\u65b9\u5f0f"), R1.f_2.C(13), 0L, Widgets.EMPHASIS, null, 0, null, 0L,
                        0L, composer, 3120, 500);
                Spacers.vertical(10, composer, 6);
                List methods = (List) paymentMethodsState.getValue();
                int selected = ((Number) selectedMethod.getValue()).intValue();
                Object onSelect = composer.L();
                // Created once, because it captures only the selection holder.
                if (onSelect == emptyValue) {
                    onSelect = new SelectPaymentMethod(selectedMethod, 0);
                    composer.g0(onSelect);
                }
                PaymentViews.methodPicker(methods, selected, (Function1) onSelect, composer, 384);
            } else {
                composer.W(956619005);
            }
            composer.p(false);
            Spacers.vertical(8, composer, 6);
            Widgets.errorText((String) error.getValue(), composer, 0);
            Spacers.vertical(8, composer, 6);
            String actionLabel;
            // Label priority is busy, then free, then balance payment with the price, then the
            // plain pay label with a price suffix.
            if ((Boolean) busy.getValue()) {
                actionLabel = Strings.tr("\u6b63\u5728\u5904\u7406\u2026");
            } else if (free) {
                actionLabel = Strings.tr("\u786e\u8ba4\u514d\u8d39\u91cd\u7f6e");
            } else if (payByBalance) {
                actionLabel = Strings.tr("\u4f59\u989d\u652f\u4ed8 ") + Formats.money(resetPrice, currency);
            } else {
                Number price = resetPrice;
                String payLabel = Strings.tr("\u53bb\u652f\u4ed8");
                String priceSuffix;
                // The suffix is empty when there is no price or when D.i_2.v returns null, so the
                // pay label then stands alone.
                if (price == null || (priceSuffix = " " + Formats.money(price.longValue(), currency)) == null) {
                    priceSuffix = "";
                }
                actionLabel = payLabel.concat(priceSuffix);
            }
            // The action is rebuilt when any captured input changes: planId, scope, app, policy,
            // payByBalance, ui (bits 0x70 equal 32) or nav (bits 0x380 equal 256).
            boolean actionInvalid = composer.g(planId) | composer.i(scope) | composer.i(app) | composer.g(policy)
                    | composer.h(payByBalance) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256;
            Object onAction = composer.L();
            if (actionInvalid || onAction == emptyValue) {
                onAction = new TrafficResetConfirm(planId, scope, busy, app, error, policy, payByBalance, ui, nav,
                        resultExpiry, done, selectedMethod);
                composer.g0(onAction);
            }
            // Enabled only when busy is false, a plan id exists and the ratio is at least 0.8.
            // Example: a ratio of 0.79 disables it even for a free reset.
            Widgets.button(actionLabel, (Function0) (FunctionReferenceImpl) onAction, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F),
                    primary, !(Boolean) busy.getValue() && planId != null && usedRatio >= 0.8F, null, 0.0F, 0L, composer,
                    3456, 224);
        } else {
            composer.R();
        }
        // When the body was skipped or the form was built, the restart object is registered with
        // flag 1.
        scopeUpdate = composer.t();
        if (scopeUpdate == null) {
            return;
        }
        restart = new ResetTrafficRestart(columnScope, ui, nav, changed, 1);
        scopeUpdate.d = restart;
    }

    /** Opens the traffic reset page. */
    public static final void ResetTrafficButton(UiController ui, Navigator nav) {
        // Both arguments are passed to q2.j_2.e with their parameter names before anything is
        // shown.
        Intrinsics.checkNotNullParameter(ui, "ui");
        Intrinsics.checkNotNullParameter(nav, "nav");
        String title = Strings.tr("\u91cd\u7f6e\u6d41\u91cf");
        // The sheet content captures ui and nav with variant 2, so the reset page can use both
        // when it is built.
        NavigationSheet content = new NavigationSheet(2, ui, nav);
        ui.show(title, false, new R.d_2(-1965909325, true, content));
    }

    /** Opens the dialog for removing the old client, named by its installed label when available. */
    public static void UninstallOldClient(UiController ui, Context context, Function0 callback) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        Intrinsics.checkNotNullParameter(context, "context");
        Object label;
        // Any Throwable from resolving the fixed package is caught and turned into a result object
        // by c2.a_2.b. A failure is then detected with instanceof c2.k_2. Example: when the
        // package is not installed, getApplicationInfo throws and the fallback name is used.
        try {
            PackageManager packageManager = context.getPackageManager();
            label = packageManager.getApplicationLabel(packageManager.getApplicationInfo("com.vortex", 0)).toString();
        } catch (Throwable e) {
            label = ResultKt.createFailure(e);
        }
        boolean failed = label instanceof Failure;
        String clientName = null;
        String labelText = (String) (failed ? null : label);
        // The fixed fallback name is used when resolution failed, when the label is null, or when
        // p0 returns true for it.
        if (labelText != null) {
            if (!StringsKt.isBlank(labelText)) {
                clientName = labelText;
            }
            if (clientName == null) {
                clientName = "Vortex";
            }
        } else {
            clientName = "Vortex";
        }
        String title = Strings.tr("\u5378\u8f7d\u65e7\u7248\u5ba2\u6237\u7aef");
        // callback is not checked here and is passed as given into the dialog content, together
        // with the name, ui and context.
        UninstallDialogContent content = new UninstallDialogContent(clientName, ui, callback, context, 1);
        ui.show(title, false, new R.d_2(-1705835477, true, content));
    }

    /** Starts the activity in a new task; returns false when it could not be started. */
    public static boolean tryStartActivity(Context context, Intent intent) {
        Object result;
        try {
            // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
            // addFlags also changes the caller's intent object.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // Returns true unless the caught result is a c2.k_2. Example: an ActivityNotFoundException
        // gives false instead of propagating.
        return !(result instanceof Failure);
    }
}
