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
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Abstract and made only of static members, so it is used as a holder of functions and shared slot
 * content rather than instantiated.
 */
public abstract class GiftCardScreen {

    /**
     * Prebuilt content wrapper around SlotContent variant 0. The three slot fields differ only in
     * the variant number and the integer key passed to ComposableLambdaImpl.
     */
    public static final ComposableLambdaImpl idleSlot;

    public static final ComposableLambdaImpl loadingSlot;

    /**
     * RedeemContent passes this in place of a per-card benefit block when a previewed card has
     * status 3.
     */
    public static final ComposableLambdaImpl expiredSlot;

    static {
        // Built once when the class is initialised, so every caller shares these three instances.
        // All three pass false as the second ComposableLambdaImpl argument, unlike the true used
        // in ResetTrafficButton and UninstallOldClient.
        SlotContent idleContent = new SlotContent(0);
        idleSlot = new ComposableLambdaImpl(-1710863192, false, idleContent);
        SlotContent loadingContent = new SlotContent(1);
        loadingSlot = new ComposableLambdaImpl(-1385167205, false, loadingContent);
        SlotContent expiredContent = new SlotContent(2);
        expiredSlot = new ComposableLambdaImpl(-861428513, false, expiredContent);
    }

    /** The card NoticeAndTicketPage shows for an empty notice list: the idle slot. */
    public static final ComposableLambdaImpl emptyNoticesContent = idleSlot;

    /** Gift card redemption flow: code input, card preview and success summary. */
    public static final void RedeemContent(ColumnScope columnScope, UiController ui, Composer composer, int changed) {
        composer.startRestartGroup(624276502);
        int dirty;
        // The function queries composer.changed(ui) only when the caller left bits 0x30 clear. It
        // then sets 32 when changed returns true and 16 otherwise, and the done action later tests
        // (dirty & 0x70) == 32 to see which case held.
        if ((changed & 0x30) == 0) {
            dirty = changed | (composer.changed(ui) ? 32 : 16);
        } else {
            dirty = changed;
        }
        // The first argument is false only when bits 0x11 of dirty equal exactly 16. Example:
        // changed 0 with changed(ui) false gives dirty 16, so the else branch calls
        // composer.skipToGroupEnd
        // instead of building the body.
        if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
            NorvidexApp app = AppContainer.getApp();
            Palette palette = (Palette) composer.consume(PaletteLocal.LOCAL);
            // Each holder here follows one pattern. The value read back with rememberedValue is
            // compared against the shared Composer.Empty sentinel, and a new object is built and
            // handed to updateRememberedValue only on a match. Otherwise the stored object is
            // reused, so actions built on later passes see the same scope and holders.
            Object scopeSlot = composer.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            if (scopeSlot == emptyValue) {
                scopeSlot = EffectsKt.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;
            ClipboardManager keyboard = (ClipboardManager) composer.consume(CompositionLocalsKt.getLocalClipboardManager());
            // The stage holder starts at RedeemInput.INSTANCE, and every fresh holder set starts
            // on the input screen. The holders below start as an empty code, busy false and error
            // null.
            Object stateSlot = composer.rememberedValue();
            RedeemInput input = RedeemInput.INSTANCE;
            if (stateSlot == emptyValue) {
                stateSlot = SnapshotStateKt.mutableStateOf(input);
                composer.updateRememberedValue(stateSlot);
            }
            MutableState state = (MutableState) stateSlot;
            Object codeSlot = composer.rememberedValue();
            if (codeSlot == emptyValue) {
                codeSlot = SnapshotStateKt.mutableStateOf("");
                composer.updateRememberedValue(codeSlot);
            }
            MutableState code = (MutableState) codeSlot;
            Object busySlot = composer.rememberedValue();
            if (busySlot == emptyValue) {
                busySlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(busySlot);
            }
            MutableState busy = (MutableState) busySlot;
            Object errorSlot = composer.rememberedValue();
            if (errorSlot == emptyValue) {
                errorSlot = SnapshotStateKt.mutableStateOf(null);
                composer.updateRememberedValue(errorSlot);
            }
            MutableState error = (MutableState) errorSlot;
            // The branches are tried in order: the input singleton, then any RedeemPreview, then
            // RedeemSuccess. Any other stage value reaches the throw in the last branch.
            RedeemState current = (RedeemState) state.getValue();
            boolean isInput = Intrinsics.areEqual(current, input);
            ButtonStyle primary = ButtonStyle.PRIMARY;
            Modifier.Companion modifier = Modifier.Companion;
            if (isInput) {
                composer.startReplaceGroup(614568718);
                String codeValue = (String) code.getValue();
                String placeholder = Strings.tr("\u8bf7\u8f93\u5165\u793c\u54c1\u5361\u5151\u6362\u7801");
                long fontSize = TextUnitKt.getSp(15);
                Object onChange = composer.rememberedValue();
                if (onChange == emptyValue) {
                    // Built only once because it captures only the code and error holders, which
                    // are themselves created once above. The trailing content of the field
                    // captures palette, keyboard, code and error.
                    onChange = new CodeChange(code, error, 3);
                    composer.updateRememberedValue(onChange);
                }
                Widgets.textField(null, codeValue, (Function1) onChange, placeholder, false, 0, false, 0, 48, null,
                        ComposableLambdaKt.rememberComposableLambda(91261574, new CodeFieldTrailing(palette, keyboard, code, error, 2), composer), fontSize,
                        false, null, 0.0F, composer, 100663686, 54, 29424);
                Spacers.vertical(8, composer, 6);
                Widgets.errorText((String) error.getValue(), composer, 0);
                Spacers.vertical(6, composer, 6);
                // The same button shows one label while busy is true and another otherwise, so a
                // running query is visible without a separate indicator.
                String queryLabel = Strings.tr(((Boolean) busy.getValue()).booleanValue() ? "\u6b63\u5728\u67e5\u8be2\u2026"
                        : "\u67e5\u8be2\u5151\u6362\u7801");
                // The bitwise | runs both composer.changedInstance checks on every pass. The query
                // action is rebuilt when either returns true, so it never keeps a stale scope or
                // app.
                boolean queryInvalid = composer.changedInstance(scope) | composer.changedInstance(app);
                Object onQuery = composer.rememberedValue();
                if (queryInvalid || onQuery == emptyValue) {
                    ProxyAppActions action = new ProxyAppActions(scope, code, error, busy, app, state);
                    composer.updateRememberedValue(action);
                    onQuery = action;
                }
                // Enabled only while busy is false and StringsKt.isBlank returns false for the entered
                // code. A query cannot start twice, and it cannot start on a code rejected by p0.
                Widgets.button(queryLabel, (Function0) onQuery, SizeKt.fillMaxWidth(modifier, 1.0F),
                        primary, !(Boolean) busy.getValue() && !StringsKt.isBlank((String) code.getValue()), null, 0.0F, 0L,
                        composer, 3456, 224);
                Spacers.vertical(10, composer, 6);
                Widgets.text(Strings.tr("\u793c\u54c1\u5361\u53ef\u80fd\u589e\u52a0\u4f59\u989d\u3001\u6d41\u91cf\u6216\u6709\u6548\u671f\uff0c\u4e5f\u53ef\u80fd\u5151\u6362\u6307\u5b9a\u5957\u9910\u3002\u5151\u6362\u524d\u4f1a\u5148\u663e\u793a\u5361\u7247\u5185\u5bb9\u3002"),
                        TextUnitKt.getSp(11), palette.muted, null, null, 0, null, TextUnitKt.getSp(18), 0L, composer, 12582960, 376);
                composer.endReplaceGroup();
            } else if (current instanceof RedeemPreview) {
                composer.startReplaceGroup(615645007);
                RedeemPreview preview = (RedeemPreview) current;
                GiftCardInfo card = preview.card;
                // A preview without card details shows only the raw code and a generic notice: no
                // benefits, plan warning or eligibility check. The confirm button further down
                // treats a missing card as eligible.
                if (card == null) {
                    composer.startReplaceGroup(615649657);
                    Widgets.sectionTitle(Strings.tr("\u793c\u54c1\u5361"), null, composer, 0, 2);
                    Widgets.text(preview.code, TextUnitKt.getSp(20), 0L, Widgets.EMPHASIS,
                            PaddingKt.padding(modifier, 0.0F, 12, 0.0F, 6), 0, null, 0L, 0L,
                            composer, 27696, 484);
                    NoticeText(Strings.tr("\u5151\u6362\u540e\u6743\u76ca\u7acb\u5373\u751f\u6548\uff0c\u53ef\u80fd\u589e\u52a0\u4f59\u989d\u3001\u6d41\u91cf\u6216\u6709\u6548\u671f\uff0c\u4e5f\u53ef\u80fd\u66ff\u6362\u5f53\u524d\u5957\u9910\u3002\u5151\u6362\u540e\u4e0d\u53ef\u64a4\u9500\u3002"),
                            false, composer, 0, 2);
                    composer.endReplaceGroup();
                } else {
                    String description = card.description;
                    composer.startReplaceGroup(615957518);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    // Row with spacing 8 and vertical centring that holds the card label and, when
                    // present, its expiry. The node it opens is closed by the endNode() after the
                    // expiry text.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(8), centerVertically, composer, 54);
                    // The node setup below always runs in one order. It reads the compound key
                    // hash and the locals, combines them with the modifier, and calls
                    // createNode(factory) while inserting or useNode() otherwise. It then writes
                    // policy, locals, hash and modifier through Updater.set with the ComposeUiNode
                    // setters. Every open here is matched by a later end call, so a return placed
                    // between them would skip that match.
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash is written only while inserting or when the stored value differs
                    // from hash, so an unchanged hash is not written again.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        composer.updateRememberedValue(hash);
                        composer.apply(hash, setHash);
                    }
                    Updater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    Widgets.sectionTitle(card.label, null, composer, 0, 2);
                    Number expiresAt = card.expiresAt;
                    // Both branches open and close a group with neighbouring keys. The structure
                    // of the output stays the same whether or not the card has an expiry.
                    if (expiresAt == null) {
                        composer.startReplaceGroup(873697111);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(873697112);
                        long expiry = expiresAt.longValue();
                        String prefix = Strings.tr("\u6709\u6548\u671f\u81f3 ");
                        String date = Formats.date(expiry);
                        // When Formats.date returns null, an empty string is appended, so the
                        // prefix text appears on its own rather than followed by "null".
                        Widgets.text(prefix.concat(date == null ? "" : date), TextUnitKt.getSp(11), palette.muted, null, null, 0,
                                null, 0L, 0L, composer, 48, 504);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                    Widgets.text(card.name, TextUnitKt.getSp(19), 0L, Widgets.EMPHASIS,
                            PaddingKt.padding(modifier, 0.0F, 12, 0.0F, 4), 0, null, 0L, 0L,
                            composer, 27696, 484);
                    // The description line appears only when p0 returns false for it. Otherwise an
                    // empty group with the shared key 610453964 is opened and closed.
                    if (!StringsKt.isBlank(description)) {
                        composer.startReplaceGroup(-1365590932);
                        Widgets.text(description, TextUnitKt.getSp(12), palette.muted, null, null, 0, null, TextUnitKt.getSp(20), 0L,
                                composer, 12582960, 376);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(610453964);
                        composer.endReplaceGroup();
                    }
                    Spacers.vertical(12, composer, 6);
                    // When status equals 3, the fixed expiredSlot content replaces the card's own
                    // benefit block. Both calls pass defaults 1, so BenefitSection supplies its
                    // default title.
                    if (card.status == 3) {
                        composer.startReplaceGroup(616466538);
                        BenefitSection(null, expiredSlot, composer, 48, 1);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(616569520);
                        BenefitSection(null, ComposableLambdaKt.rememberComposableLambda(-1697610186, new BenefitListContent(4, card), composer), composer, 48, 1);
                        composer.endReplaceGroup();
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
                        composer.startReplaceGroup(616828494);
                        Spacers.vertical(10, composer, 6);
                        // Passes true for warning, so this notice uses the warning colours. The
                        // current plan's name is substituted into the message. Example: card
                        // planId 5 with current plan id 7 shows it; planId 7 does not.
                        NoticeText(String.format("\u5151\u6362\u540e\u5c06\u66ff\u6362\u4f60\u5f53\u524d\u7684\u300c%s\u300d\u5957\u9910\u3002",
                                currentPlan.name), true, composer, 48, 0);
                    } else {
                        composer.startReplaceGroup(610453964);
                    }
                    composer.endReplaceGroup();
                    // An ineligible card gets a warning notice that uses the card's own reason, or
                    // a fixed fallback when the reason is null.
                    if (!card.eligible) {
                        composer.startReplaceGroup(616990159);
                        Spacers.vertical(10, composer, 6);
                        String reason = card.ineligibleReason;
                        NoticeText(reason == null
                                ? Strings.tr("\u5f53\u524d\u8d26\u6237\u4e0d\u6ee1\u8db3\u8fd9\u5f20\u5361\u7684\u4f7f\u7528\u6761\u4ef6\u3002")
                                : reason, true, composer, 48, 0);
                    } else {
                        composer.startReplaceGroup(610453964);
                    }
                    composer.endReplaceGroup();
                    // Closes the group opened for the card-details branch. The endReplaceGroup()
                    // calls above close the plan-warning and eligibility groups in both of their
                    // branches.
                    composer.endReplaceGroup();
                }
                Spacers.vertical(10, composer, 6);
                Widgets.errorText((String) error.getValue(), composer, 0);
                Spacers.vertical(8, composer, 6);
                // Horizontal row with spacing 10 for the change and confirm buttons. It is closed
                // by the first of the two end calls at the end of this branch.
                MeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(10), Alignment.Companion.getTop(), composer, 6);
                int hash = composer.getCompoundKeyHash();
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, buttonsPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                    composer.updateRememberedValue(hash);
                    composer.apply(hash, setHash);
                }
                Updater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                String changeLabel = Strings.tr("\u6362\u4e00\u5f20");
                Object onChangeCard = composer.rememberedValue();
                if (onChangeCard == emptyValue) {
                    // Created once. It captures only the stage and error holders and does not
                    // depend on which card is shown.
                    onChangeCard = new ChangeCardAction(state, error, 0);
                    composer.updateRememberedValue(onChangeCard);
                }
                Function0 changeAction = (Function0) onChangeCard;
                // Both buttons get the same weight(modifier, 1.0F, true) modifier, so they are
                // sized alike within the row.
                Modifier changeModifier = RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true);
                boolean changeEnabled = !(Boolean) busy.getValue();
                Widgets.button(changeLabel, changeAction, changeModifier, ButtonStyle.SECONDARY, changeEnabled, null, 0.0F,
                        0L, composer, 3120, 224);
                String confirmLabel = Strings.tr(((Boolean) busy.getValue()).booleanValue() ? "\u6b63\u5728\u5151\u6362\u2026"
                        : "\u786e\u8ba4\u5151\u6362");
                // The current stage is part of the check because the action captures this
                // particular RedeemPreview. Without it, a new preview on a later pass would be
                // confirmed with the earlier one.
                boolean confirmInvalid = composer.changedInstance(scope) | composer.changedInstance(app) | composer.changedInstance(current);
                Object onConfirm = composer.rememberedValue();
                if (confirmInvalid || onConfirm == emptyValue) {
                    ConfirmRedeemAction action = new ConfirmRedeemAction((RedeemPreview) current, scope, busy, app, error,
                            state);
                    composer.updateRememberedValue(action);
                    onConfirm = action;
                }
                Function0 confirmAction = (Function0) onConfirm;
                Modifier confirmModifier = RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true);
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
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // The group is closed before throwing, so the open and close calls stay balanced
                // even on this path.
                if (!(current instanceof RedeemSuccess)) {
                    composer.startReplaceGroup(-1365646927);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
                }
                composer.startReplaceGroup(617695161);
                // Full-width column with horizontal centring. Inside it, a box built from size 56,
                // RoundedCornerShape(18) and the success container colour holds a check icon of
                // size 28.
                Modifier columnModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
                int hash = composer.getCompoundKeyHash();
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                Updater.set(composer, columnPolicy, setPolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                Updater.set(composer, locals, setLocals);
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                    composer.updateRememberedValue(hash);
                    composer.apply(hash, setHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                Updater.set(composer, materialized, setModifier);
                Modifier badgeModifier = BackgroundKt.background(ClipKt.clip(SizeKt.size(modifier, 56),
                        RoundedCornerShapeKt.RoundedCornerShape(18)), palette.successContainer, RectangleShapeKt.getRectangleShape());
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int badgeHash = composer.getCompoundKeyHash();
                CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, boxPolicy, setPolicy);
                Updater.set(composer, badgeLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeHash)) {
                    composer.updateRememberedValue(badgeHash);
                    composer.apply(badgeHash, setHash);
                }
                Updater.set(composer, badgeMaterialized, setModifier);
                AppIcons.icon("check", palette.success, 28, null, composer, 390, 8);
                composer.endNode();
                Widgets.text(Strings.tr("\u5151\u6362\u6210\u529f"), TextUnitKt.getSp(18), palette.success, Widgets.EMPHASIS,
                        PaddingKt.padding(modifier, 0.0F, 12, 0.0F, 0.0F), 0, null, 0L, 0L,
                        composer, 27696, 480);
                RedeemSuccess success = (RedeemSuccess) current;
                RedeemResult result = success.result;
                String message = result.message;
                // The optional server message is shown under the heading only when present. Both
                // branches still open and close a group.
                if (message == null) {
                    composer.startReplaceGroup(-1217422565);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1217422564);
                    Widgets.text(message, TextUnitKt.getSp(13), palette.muted, null,
                            PaddingKt.padding(modifier, 0.0F, 4, 0.0F, 0.0F), 0, null, 0L, 0L,
                            composer, 24624, 488);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                Spacers.vertical(14, composer, 6);
                GiftBenefits benefits = result.benefits;
                // True only when no field grants anything: balance, traffic, validity days and
                // device count are all at most zero, there is no reset, and there is no plan.
                // Example: all zeros with planId null shows the summary notice, while deviceCount
                // 1 alone shows the benefit list.
                boolean nothingGained = benefits.balance <= 0L && benefits.trafficBytes <= 0L && benefits.validityDays <= 0
                        && benefits.deviceCount <= 0 && !benefits.resetsTraffic && benefits.planId == null;
                if (!nothingGained) {
                    composer.startReplaceGroup(618242311);
                    BenefitSection(Strings.tr("\u672c\u6b21\u83b7\u5f97"),
                            ComposableLambdaKt.rememberComposableLambda(1443634395, new BenefitListContent(5, (RedeemSuccess) current), composer), composer, 48, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(618347835);
                    String summary = result.summary;
                    // A fixed fallback message is used when the result has no summary.
                    NoticeText(summary == null
                            ? Strings.tr("\u793c\u54c1\u5361\u5df2\u5151\u6362\uff0c\u8d26\u6237\u4fe1\u606f\u5df2\u66f4\u65b0\u3002")
                            : summary, false, composer, 0, 2);
                    composer.endReplaceGroup();
                }
                Spacers.vertical(14, composer, 6);
                String doneLabel = Strings.tr("\u5b8c\u6210");
                // Bit 32 in the 0x70 field means the earlier changed(ui) check returned true, so the
                // done action is rebuilt around the new ui. The integer 8 is passed to UiAction
                // unchanged.
                boolean uiChanged = (dirty & 0x70) == 32;
                Object onDone = composer.rememberedValue();
                if (uiChanged || onDone == emptyValue) {
                    onDone = new UiAction(ui, 8);
                    composer.updateRememberedValue(onDone);
                }
                Widgets.button(doneLabel, (Function0) onDone, SizeKt.fillMaxWidth(modifier, 1.0F), primary,
                        false, null, 0.0F, 0L, composer, 3456, 240);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, it is given an object that carries changed, the
        // integer 2, columnScope and ui, so the same arguments are available to call this function
        // again.
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new GiftCardRestart(changed, 2, columnScope, ui));
        }
    }

    /** A label/value row; the value is tinted with the accent colour when {@code mono} is set. */
    public static final void DetailRow(String label, String value, boolean mono, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-448857549);
        // The label bit is 4 when changed(label) returns true and 2 otherwise. The value bit is 32 or 16
        // in the same way. Both queries always run, whatever changed holds.
        int dirty = (composer.changed(label) ? 4 : 2) | changed | (composer.changed(value) ? 32 : 16);
        // Bit 4 of defaults means the caller omitted mono. The 0x180 bits are then set without a
        // query, and mono is forced to false before use.
        int monoDefault = defaults & 4;
        if (monoDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(mono) ? 256 : 128;
        }
        // Example: label 2, value 16 and defaulted mono 0x180 give dirty 402. Then 402 & 0x93 is
        // 146, so the first argument is false.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (monoDefault != 0) {
                mono = false;
            }
            Palette palette = (Palette) composer.consume(PaletteLocal.LOCAL);
            Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                composer.updateRememberedValue(hash);
                composer.apply(hash, setHash);
            }
            Updater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            long labelSize = TextUnitKt.getSp(13);
            long labelColor = palette.muted;
            if (!(1.0F > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // The label has weight 1 with fill, so it takes the remaining width and the value sits
            // at the row's end. dirty & 0xe passes the label's own bits through.
            Widgets.text(label, labelSize, labelColor, null, new LayoutWeightElement(1.0F, true), 0, null, 0L, 0L, composer,
                    dirty & 0xe | 0x30, 488);
            // mono only switches the value colour between accent and onSurface. The shift by 3
            // moves the value bits into the first-parameter field, for example 32 becomes 4.
            Widgets.text(value, TextUnitKt.getSp(14), mono ? palette.accent : palette.onSurface, Widgets.EMPHASIS, null, 0,
                    new TextAlign(6), 0L, 0L, composer, 0xe & dirty >> 3 | 0xc30, 432);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart object keeps the original changed and defaults, so a second call
            // defaults mono in the same way.
            scopeUpdate.updateScope(new InfoRowContent(label, value, mono, changed, defaults));
        }
    }

    /** A rounded notice box; warnings use the warning colour. */
    public static final void NoticeText(String text, boolean warning, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1793628850);
        // The text bit is 4 or 2 depending on changed(text). Bit 2 of defaults marks warning as omitted,
        // in which case 0x30 is set directly and warning becomes false.
        int dirty = changed | (composer.changed(text) ? 4 : 2);
        int warningDefault = defaults & 2;
        if (warningDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(warning) ? 32 : 16;
        }
        // Example: text 2 and defaulted warning 0x30 give dirty & 0x13 equal to 18, so the body is
        // not built on that call.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (warningDefault != 0) {
                warning = false;
            }
            Palette palette = (Palette) composer.consume(PaletteLocal.LOCAL);
            // A warning notice uses a background derived from the warning colour with factor 0.07.
            // A plain notice uses noticeBackground. Both use corner size 10 and full width.
            Modifier boxModifier = PaddingKt.padding(BackgroundKt.background(ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), RoundedCornerShapeKt.RoundedCornerShape(10)), warning ? Color.copy(palette.warning, 0.07F) : palette.noticeBackground, RectangleShapeKt.getRectangleShape()), 12);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                composer.updateRememberedValue(hash);
                composer.apply(hash, setHash);
            }
            Updater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // The text colour follows the same flag: warning colour for warnings, onSurface
            // otherwise.
            Widgets.text(text, TextUnitKt.getSp(12), warning ? palette.warning : palette.onSurface, null, null, 0, null,
                    TextUnitKt.getSp(20), 0L, composer, dirty & 0xe | 0xc00030, 376);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ComposableBlock(changed, defaults, text, warning));
        }
    }

    /** A titled box around the given content; the title defaults to "可获得". */
    public static final void BenefitSection(String title, ComposableLambdaImpl content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1773807690);
        int titleDirty;
        String resolvedTitle;
        // Bit 1 of defaults means the title was omitted. Its dirty bit is then fixed at 2 and no
        // changed(title) query runs.
        if ((defaults & 1) == 0) {
            resolvedTitle = title;
            if (composer.changed(title)) {
                titleDirty = 4;
            } else {
                titleDirty = 2;
            }
        } else {
            resolvedTitle = title;
            titleDirty = 2;
        }
        int dirty = changed | titleDirty;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            composer.startDefaults();
            // When bit 1 of changed is set and getDefaultsInvalid returns false, skipToGroupEnd is
            // called and the passed title is kept. That is null for the two callers in
            // RedeemContent that set defaults 1. Only the other path replaces an omitted title
            // with the translated default.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
            } else if ((defaults & 1) != 0) {
                resolvedTitle = Strings.tr("\u53ef\u83b7\u5f97");
                dirty &= ~0xe;
            }
            composer.endDefaults();
            Palette palette = (Palette) composer.consume(PaletteLocal.LOCAL);
            // Full-width box with corner 12 and the surfaceVariant background, holding a column
            // with spacing 8.
            Modifier boxModifier = PaddingKt.padding(BackgroundKt.background(ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), RoundedCornerShapeKt.RoundedCornerShape(12)), palette.surfaceVariant, RectangleShapeKt.getRectangleShape()), 14);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(8), Alignment.Companion.getStart(), composer, 6);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                composer.updateRememberedValue(hash);
                composer.apply(hash, setHash);
            }
            Updater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            Widgets.text(resolvedTitle, TextUnitKt.getSp(11), palette.muted, null, null, 0, null, 0L, 0L, composer,
                    dirty & 0xe | 0x30, 504);
            // The content is called inside the column with ColumnScopeInstance and flags 54, after
            // the title text, so the caller's rows appear below the title.
            Integer contentFlags = 54;
            content.invoke(ColumnScopeInstance.INSTANCE, composer, contentFlags);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Stores the resolved title rather than the caller's argument, together with the
            // original changed and defaults bits.
            scopeUpdate.updateScope(new GiftCardRestart(resolvedTitle, content, changed, defaults, 0));
        }
    }

    /** Lists every benefit of a gift card as label/value rows. */
    public static final void BenefitList(GiftBenefits gift, String planName, Composer composer, int changed) {
        String resolvedName = planName;
        // planId is read before any composer call, so gift must not be null even on a pass that
        // skips the body.
        Number planId = gift.planId;
        composer.startRestartGroup(341000142);
        int dirty = changed | (composer.changed(gift) ? 4 : 2);
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(planName) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Palette palette = (Palette) composer.consume(PaletteLocal.LOCAL);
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
                    daysSuffix = " ".concat(String.format("%d \u5929", planDays));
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
                String validityValue = "+".concat(String.format("%d \u5929", validityDays));
                rows.add(new Pair(validityLabel, validityValue));
            }
            // Device count and the traffic-reset flag each add one row only when positive or set.
            if (deviceCount > 0) {
                String devicesLabel = Strings.tr("\u8bbe\u5907\u6570");
                String devicesValue = "+".concat(String.format("%d \u53f0", deviceCount));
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
                composer.startReplaceGroup(1138555473);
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
                    Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        composer.updateRememberedValue(hash);
                        composer.apply(hash, setHash);
                    }
                    Updater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    long labelSize = TextUnitKt.getSp(13);
                    long labelColor = palette.muted;
                    if (!(1.0F > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    Widgets.text(rowLabel, labelSize, labelColor, null, new LayoutWeightElement(1.0F, true), 0, null, 0L,
                            0L, composer, 48, 488);
                    Widgets.text(rowValue, TextUnitKt.getSp(14), 0L, Widgets.EMPHASIS, null, 0, new TextAlign(6), 0L, 0L, composer,
                            3120, 436);
                    composer.endNode();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1138489567);
                Widgets.text(Strings.tr("\u4ee5\u670d\u52a1\u5546\u7684\u793c\u54c1\u5361\u89c4\u5219\u4e3a\u51c6"),
                        TextUnitKt.getSp(13), palette.muted, null, null, 0, null, 0L, 0L, composer, 48, 504);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new GiftCardRestart(gift, planName, changed));
        }
    }

    /** Text whose middle part is emphasized. */
    public static final void StyledText(String prefix, String highlighted, String suffix, Composer composer, int changed) {
        composer.startRestartGroup(-144879592);
        // The prefix bit is 4 or 2 and the highlighted bit is 32 or 16. The suffix bits 0x180 are
        // queried only when the caller left them clear.
        int dirty = (composer.changed(prefix) ? 4 : 2) | changed | (composer.changed(highlighted) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(suffix) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Palette palette = (Palette) composer.consume(PaletteLocal.LOCAL);
            AnnotatedString.Builder builder = new AnnotatedString.Builder();
            builder.append(prefix);
            FontWeight weight = FontWeight.Companion.getSemiBold();
            long color = palette.onSurface;
            // Only highlighted is appended between pushStyle and pop, so only it gets the weight
            // FontWeight.SemiBold and onSurface colour. The prefix and suffix keep the muted base
            // colour given to Text.
            int styleIndex = builder.pushStyle(new SpanStyle(color, 0L, weight, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, 65530));
            try {
                builder.append(highlighted);
            } finally {
                // Placed in finally, so c runs with the index from d even when appending
                // highlighted throws.
                builder.pop(styleIndex);
            }
            builder.append(suffix);
            TextKt.Text(builder.toAnnotatedString(), null, palette.muted, TextUnitKt.getSp(13), 0L, TextUnitKt.getSp(22), 0, false, 0, 0, null, null, null,
                    composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart object takes its arguments in the order prefix, highlighted, changed,
            // suffix, which differs from this method's parameter order.
            scopeUpdate.updateScope(new StyledTextRestart(prefix, highlighted, changed, suffix));
        }
    }

    /** Traffic reset page: usage summary, cost, payment method and the reset action. */
    public static final void UsageDetails(ColumnScope columnScope, UiController ui, Navigator nav, Composer composer, int changed) {
        composer.startRestartGroup(1939118149);
        int dirty;
        // ui maps to bits 0x30 and nav to bits 0x180. Each is queried only when the caller left
        // its field clear.
        if ((changed & 0x30) == 0) {
            dirty = (composer.changed(ui) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(nav) ? 256 : 128;
        }
        ScopeUpdateScope scopeUpdate;
        ResetTrafficRestart restart;
        // Example: ui unchanged (16) and nav unchanged (128) give dirty & 0x91 equal to 144, so
        // skipToGroupEnd runs instead of the body.
        if (composer.shouldExecute((dirty & 0x91) != 144, dirty & 1)) {
            NorvidexApp app = AppContainer.getApp();
            Palette palette = (Palette) composer.consume(PaletteLocal.LOCAL);
            Object scopeSlot = composer.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            if (scopeSlot == emptyValue) {
                scopeSlot = EffectsKt.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;
            // Subscription, plans, payment methods and account are read through collectAsState.
            // Every value below comes from the returned State holders, not directly from the
            // store.
            State subscriptionState = SnapshotStateKt.collectAsState(app.store().subscription, composer);
            State plansState = SnapshotStateKt.collectAsState(app.store().plans, composer);
            Object busySlot = composer.rememberedValue();
            if (busySlot == emptyValue) {
                busySlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(busySlot);
            }
            MutableState busy = (MutableState) busySlot;
            Object errorSlot = composer.rememberedValue();
            if (errorSlot == emptyValue) {
                errorSlot = SnapshotStateKt.mutableStateOf(null);
                composer.updateRememberedValue(errorSlot);
            }
            MutableState error = (MutableState) errorSlot;
            Object expirySlot = composer.rememberedValue();
            if (expirySlot == emptyValue) {
                expirySlot = SnapshotStateKt.mutableStateOf(null);
                composer.updateRememberedValue(expirySlot);
            }
            // In this class, only ResetTrafficAction receives done and resultExpiry. The success
            // view depends on values that action stores.
            MutableState resultExpiry = (MutableState) expirySlot;
            Object doneSlot = composer.rememberedValue();
            if (doneSlot == emptyValue) {
                doneSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(doneSlot);
            }
            MutableState done = (MutableState) doneSlot;
            State paymentMethodsState = SnapshotStateKt.collectAsState(app.store().paymentMethods, composer);
            State accountState = SnapshotStateKt.collectAsState(app.store().account, composer);
            Object selectedSlot = composer.rememberedValue();
            if (selectedSlot == emptyValue) {
                // -1 marks no selection yet. The first-method preselection below tests for exactly
                // this value.
                selectedSlot = SnapshotStateKt.mutableStateOf(-1);
                composer.updateRememberedValue(selectedSlot);
            }
            MutableState selectedMethod = (MutableState) selectedSlot;
            // The loading effect is rebuilt when plansState, app or paymentMethodsState change. It
            // is then handed to LaunchedEffect with the constant Unit.INSTANCE.
            boolean effectInvalid = composer.changed(plansState) | composer.changedInstance(app) | composer.changed(paymentMethodsState);
            Object effectSlot = composer.rememberedValue();
            if (effectInvalid || effectSlot == emptyValue) {
                effectSlot = new LoadResetDataEffect(app, plansState, paymentMethodsState, null);
                composer.updateRememberedValue(effectSlot);
            }
            Function2<Object, Object, Object> effect = (Function2<Object, Object, Object>) effectSlot;
            EffectsKt.LaunchedEffect(Unit.INSTANCE, effect, composer);
            // Preselect the first payment method once the list is loaded
            if (((Number) selectedMethod.getValue()).intValue() == -1 && !((List) paymentMethodsState.getValue()).isEmpty()) {
                // Takes the id of the element that CollectionsKt.first returns from the list. The -1 test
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
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier.Companion modifier = Modifier.Companion;
            if (isDone) {
                composer.startReplaceGroup(960572869);
                Modifier columnModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
                int hash = composer.getCompoundKeyHash();
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                Updater.set(composer, columnPolicy, setPolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                Updater.set(composer, locals, setLocals);
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                    composer.updateRememberedValue(hash);
                    composer.apply(hash, setHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                Updater.set(composer, materialized, setModifier);
                Modifier badgeModifier = BackgroundKt.background(ClipKt.clip(SizeKt.size(modifier, 56),
                        RoundedCornerShapeKt.RoundedCornerShape(18)), palette.successContainer, rectangle);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int badgeHash = composer.getCompoundKeyHash();
                CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, boxPolicy, setPolicy);
                Updater.set(composer, badgeLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeHash)) {
                    composer.updateRememberedValue(badgeHash);
                    composer.apply(badgeHash, setHash);
                }
                Updater.set(composer, badgeMaterialized, setModifier);
                AppIcons.icon("check", palette.success, 28, null, composer, 390, 8);
                composer.endNode();
                Widgets.text(Strings.tr("\u6d41\u91cf\u5df2\u91cd\u7f6e"), TextUnitKt.getSp(18), palette.success, Widgets.EMPHASIS,
                        PaddingKt.padding(modifier, 0.0F, 12, 0.0F, 0.0F), 0, null, 0L, 0L,
                        composer, 27696, 480);
                Number expiryValue = (Long) resultExpiry.getValue();
                if (expiryValue == null) {
                    composer.startReplaceGroup(1996647356);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1996647357);
                    long expiry = expiryValue.longValue();
                    String expiryPrefix = Strings.tr("\u65b0\u7684\u5230\u671f\u65f6\u95f4 ");
                    String date = Formats.date(expiry);
                    Widgets.text(expiryPrefix.concat(date == null ? "" : date), TextUnitKt.getSp(13), palette.muted, null,
                            PaddingKt.padding(modifier, 0.0F, 4, 0.0F, 0.0F), 0, null, 0L, 0L,
                            composer, 24624, 488);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                Spacers.vertical(16, composer, 6);
                String doneLabel = Strings.tr("\u5b8c\u6210");
                // Bit 32 in the 0x70 field means ui changed, so the done action is rebuilt. The
                // integer 11 is passed to UiAction unchanged.
                boolean uiChanged = (dirty & 0x70) == 32;
                Object onDone = composer.rememberedValue();
                if (uiChanged || onDone == emptyValue) {
                    onDone = new UiAction(ui, 11);
                    composer.updateRememberedValue(onDone);
                }
                Widgets.button(doneLabel, (Function0) onDone, SizeKt.fillMaxWidth(modifier, 1.0F), primary,
                        false, null, 0.0F, 0L, composer, 3456, 240);
                composer.endReplaceGroup();
                // Registers the restart with flag 0 and returns early, so the final registration
                // with flag 1 runs only for the form view.
                scopeUpdate = composer.endRestartGroup();
                if (scopeUpdate != null) {
                    restart = new ResetTrafficRestart(columnScope, ui, nav, changed, 0);
                    scopeUpdate.updateScope(restart);
                    return;
                }
                return;
            }
            // Opens and closes an empty group before the form view.
            composer.startReplaceGroup(956619005);
            composer.endReplaceGroup();
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            float gap = 8;
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(gap), centerVertically, composer, 54);
            int headerHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Updater.set(composer, headerPolicy, setPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updater.set(composer, headerLocals, setLocals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                composer.updateRememberedValue(headerHash);
                composer.apply(headerHash, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updater.set(composer, headerMaterialized, setModifier);
            Widgets.sectionTitle(Strings.tr(free ? "\u514d\u8d39\u63d0\u524d\u91cd\u7f6e" : "\u4ed8\u8d39\u91cd\u7f6e"), null,
                    composer, 0, 2);
            // The percentage is 100 times the ratio truncated to int and passed to RangesKt.coerceIn with
            // bounds 0 and 100. Example: ratio 1.25 gives 125 before that call.
            Widgets.text(String.format("\u5df2\u7528 %d%%", RangesKt.coerceIn((int) (100 * usedRatio), 0, 100)), TextUnitKt.getSp(11),
                    palette.muted, null, null, 0, null, 0L, 0L, composer, 48, 504);
            composer.endNode();
            Spacers.vertical(12, composer, 6);
            Modifier detailsWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            // The value 12 is used both as the corner size here and as the last argument when
            // building the notice box further down.
            float corner = 12;
            Modifier detailsModifier = PaddingKt.padding(BackgroundKt.background(ClipKt.clip(detailsWidth,
                    RoundedCornerShapeKt.RoundedCornerShape(corner)), palette.surfaceVariant, rectangle), 14);
            MeasurePolicy detailsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(gap), Alignment.Companion.getStart(), composer, 6);
            int detailsHash = composer.getCompoundKeyHash();
            CompositionLocalMap detailsLocals = composer.getCurrentCompositionLocalMap();
            Modifier detailsMaterialized = ComposedModifierKt.materializeModifier(composer, detailsModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, detailsPolicy, setPolicy);
            Updater.set(composer, detailsLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), detailsHash)) {
                composer.updateRememberedValue(detailsHash);
                composer.apply(detailsHash, setHash);
            }
            Updater.set(composer, detailsMaterialized, setModifier);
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
            // The value is tinted when Intrinsics.areEqual returns false for the new and current expiry. A
            // missing date shows the fixed no-expiry text.
            DetailRow(afterExpiryLabel, afterExpiry == null ? Strings.tr("\u957f\u671f\u6709\u6548") : afterExpiry,
                    !Intrinsics.areEqual(newExpiry, subscription != null ? subscription.expiresAt : null), composer, 0, 0);
            if (!free) {
                composer.startReplaceGroup(-193857658);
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
                composer.startReplaceGroup(-1721178925);
            }
            composer.endReplaceGroup();
            composer.endNode();
            Spacers.vertical(10, composer, 6);
            Modifier noticeModifier = PaddingKt.padding(BackgroundKt.background(ClipKt.clip(SizeKt.fillMaxWidth(modifier,
                    1.0F), RoundedCornerShapeKt.RoundedCornerShape(10)), palette.noticeBackground, rectangle), corner);
            MeasurePolicy noticePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int noticeHash = composer.getCompoundKeyHash();
            CompositionLocalMap noticeLocals = composer.getCurrentCompositionLocalMap();
            Modifier noticeMaterialized = ComposedModifierKt.materializeModifier(composer, noticeModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, noticePolicy, setPolicy);
            Updater.set(composer, noticeLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), noticeHash)) {
                composer.updateRememberedValue(noticeHash);
                composer.apply(noticeHash, setHash);
            }
            Updater.set(composer, noticeMaterialized, setModifier);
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
                            ? String.format("\u5269\u4f59\u6709\u6548\u671f\u4e0d\u8db3%s\uff0c\u9700\u4ed8\u8d39\u91cd\u7f6e\uff1a\u652f\u4ed8\u540e\u5df2\u7528\u6d41\u91cf\u6e05\u96f6\uff0c\u5230\u671f\u65e5\u987a\u5ef6\u81f3\u660e\u5e74\u7684\u4eca\u5929\u3002",
                            period)
                            : String.format("\u5269\u4f59\u6709\u6548\u671f\u4e0d\u8db3%s\uff0c\u9700\u4ed8\u8d39\u91cd\u7f6e\uff1a\u652f\u4ed8\u540e\u5df2\u7528\u6d41\u91cf\u6e05\u96f6\uff0c\u5230\u671f\u65e5\u987a\u5ef6\u81f3\u4e0b\u4e2a\u6708\u7684\u4eca\u5929\u3002",
                            period);
                }
            } else {
                Object[] formatArgs = new Object[2];
                // Both format slots receive the same period label.
                formatArgs[1] = formatArgs[0] = period;
                explanation = String.format("\u5269\u4f59\u6709\u6548\u671f\u8d85\u8fc7%s\uff0c\u53ef\u514d\u8d39\u63d0\u524d\u91cd\u7f6e\uff1a\u5df2\u7528\u6d41\u91cf\u6e05\u96f6\uff0c\u5e76\u6d88\u8017%s\u6709\u6548\u671f\uff0c\u5230\u671f\u65e5\u6309\u4eca\u5929\u5bf9\u9f50\u3002",
                        formatArgs);
            }
            Widgets.text(explanation, TextUnitKt.getSp(12), palette.onSurface, null, null, 0, null, TextUnitKt.getSp(20), 0L, composer,
                    12582960, 376);
            composer.endNode();
            // Resetting needs at least 80% of the traffic used
            if (usedRatio < 0.8F) {
                composer.startReplaceGroup(964303347);
                Spacers.vertical(8, composer, 6);
                Widgets.text(Strings.tr("\u5df2\u7528\u6d41\u91cf\u8fbe\u5230 80% \u540e\u624d\u80fd\u91cd\u7f6e\u3002"),
                        TextUnitKt.getSp(12), palette.warning, null, null, 0, null, 0L, 0L, composer, 48, 504);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(956619005);
                composer.endReplaceGroup();
            }
            // The payment picker appears only for a paid reset that the balance cannot cover and
            // when methods are loaded. Free or balance-paid resets skip it.
            if (!free && !payByBalance && !((List) paymentMethodsState.getValue()).isEmpty()) {
                composer.startReplaceGroup(964447869);
                Spacers.vertical(14, composer, 6);
                Widgets.text(Strings.tr("\u652f\u4ed8\u65b9\u5f0f"), TextUnitKt.getSp(13), 0L, Widgets.EMPHASIS, null, 0, null, 0L,
                        0L, composer, 3120, 500);
                Spacers.vertical(10, composer, 6);
                List methods = (List) paymentMethodsState.getValue();
                int selected = ((Number) selectedMethod.getValue()).intValue();
                Object onSelect = composer.rememberedValue();
                // Created once, because it captures only the selection holder.
                if (onSelect == emptyValue) {
                    onSelect = new SelectPaymentMethod(selectedMethod, 0);
                    composer.updateRememberedValue(onSelect);
                }
                PaymentViews.methodPicker(methods, selected, (Function1) onSelect, composer, 384);
            } else {
                composer.startReplaceGroup(956619005);
            }
            composer.endReplaceGroup();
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
                // The suffix is empty when there is no price or when the joined text is null, so the
                // pay label then stands alone.
                if (price == null || (priceSuffix = " " + Formats.money(price.longValue(), currency)) == null) {
                    priceSuffix = "";
                }
                actionLabel = payLabel.concat(priceSuffix);
            }
            // The action is rebuilt when any captured input changes: planId, scope, app, policy,
            // payByBalance, ui (bits 0x70 equal 32) or nav (bits 0x380 equal 256).
            boolean actionInvalid = composer.changed(planId) | composer.changedInstance(scope) | composer.changedInstance(app) | composer.changed(policy)
                    | composer.changed(payByBalance) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256;
            Object onAction = composer.rememberedValue();
            if (actionInvalid || onAction == emptyValue) {
                onAction = new TrafficResetConfirm(planId, scope, busy, app, error, policy, payByBalance, ui, nav,
                        resultExpiry, done, selectedMethod);
                composer.updateRememberedValue(onAction);
            }
            // Enabled only when busy is false, a plan id exists and the ratio is at least 0.8.
            // Example: a ratio of 0.79 disables it even for a free reset.
            Widgets.button(actionLabel, (Function0) onAction, SizeKt.fillMaxWidth(modifier, 1.0F),
                    primary, !(Boolean) busy.getValue() && planId != null && usedRatio >= 0.8F, null, 0.0F, 0L, composer,
                    3456, 224);
        } else {
            composer.skipToGroupEnd();
        }
        // When the body was skipped or the form was built, the restart object is registered with
        // flag 1.
        scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        restart = new ResetTrafficRestart(columnScope, ui, nav, changed, 1);
        scopeUpdate.updateScope(restart);
    }

    /** Opens the traffic reset page. */
    public static final void ResetTrafficButton(UiController ui, Navigator nav) {
        // Both arguments are passed to Intrinsics.checkNotNullParameter with their parameter names before anything is
        // shown.
        Intrinsics.checkNotNullParameter(ui, "ui");
        Intrinsics.checkNotNullParameter(nav, "nav");
        String title = Strings.tr("\u91cd\u7f6e\u6d41\u91cf");
        // The sheet content captures ui and nav with variant 2, so the reset page can use both
        // when it is built.
        NavigationSheet content = new NavigationSheet(2, ui, nav);
        ui.show(title, false, new ComposableLambdaImpl(-1965909325, true, content));
    }

    /** Opens the dialog for removing the old client, named by its installed label when available. */
    public static void UninstallOldClient(UiController ui, Context context, Function0 callback) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        Intrinsics.checkNotNullParameter(context, "context");
        Object label;
        // Any Throwable from resolving the fixed package is caught and turned into a result object
        // by ResultKt.createFailure. A failure is then detected with instanceof Result.Failure. Example: when the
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
        ui.show(title, false, new ComposableLambdaImpl(-1705835477, true, content));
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
        // Returns true unless the caught result is a Result.Failure. Example: an ActivityNotFoundException
        // gives false instead of propagating.
        return !(result instanceof Failure);
    }
}
