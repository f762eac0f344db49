/*
 * Renders the outbound-rules page as one column: a header card comes first. Next comes an
 * empty-state card when config.rules is empty; otherwise a header row with the rule count, one
 * card per rule and an add button. A closing note is always last. The page's shared objects
 * (config, node id set, controller, context, navigator, colours) are handed to the nested content
 * objects passed through rememberComposableLambda, and valueState reaches only the rule cards.
 * Each rule card receives a covered flag computed from nodeIds before that card is emitted.
 */
package app.outbound;

import app.account.ConfigState;
import account.OutboundRule;
import components.Widgets;
import locale.Localization;
import screens.NavigatorContent;
import theme.ThemeColors;
import app.ui.Navigator;
import app.ui.NavigatorAction;
import app.ui.UiController;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function2;

public final class OutboundRulesPage implements Function3<Object, Object, Object, Object> {
    public final ConfigState configState;
    public final Navigator navigator;
    /**
     * Node ids that each rule's node list is checked against to decide whether the rule's card is
     * marked covered.
     */
    public final Set nodeIds;
    public final UiController uiController;
    public final Context context;
    public final ThemeColors colors;
    /**
     * Passed unchanged to every RuleCardContent; this class never reads it itself.
     */
    public final MutableState valueState;

    public OutboundRulesPage(ConfigState configState, Navigator navigator, Set nodeIds, UiController uiController, Context context, ThemeColors colors, MutableState valueState) {
        this.configState = configState;
        this.navigator = navigator;
        this.nodeIds = nodeIds;
        this.uiController = uiController;
        this.context = context;
        this.colors = colors;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Everything below is emitted only when this check passes; otherwise
        // composer.skipToGroupEnd() is the only call made.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // Emit the page column node
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
            // Key, locals and modifier are captured before startReusableNode() opens the column
            // and are applied by the setters that follow; the header row further down repeats the
            // same sequence with its own values.
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Updater.set(composer, columnPolicy, setPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updater.set(composer, columnLocals, setLocals);
            Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key setter runs only while inserting or when composer.rememberedValue() differs
            // from columnKey, so an unchanged key is not written again.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                composer.updateRememberedValue(columnKey);
                composer.apply(columnKey, setKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updater.set(composer, columnModifier, setModifier);
            Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            ConfigState config = this.configState;
            Set ids = nodeIds;
            UiController controller = uiController;
            Context ctx = context;
            Navigator pageHost = navigator;
            ThemeColors palette = colors;
            Widgets.card(fullWidth, 0.0F, 0L, null, ComposableLambdaKt.rememberComposableLambda(150919110, new RulesHeaderContent(config, ids, controller, ctx, pageHost, palette), composer), composer, 24582, 14);
            List rules = config.rules;
            // Both branches open exactly one group with startReplaceGroup, and the single
            // endReplaceGroup() after them closes it, so group nesting is the same whichever
            // branch runs; 1896157858 is the key used by every do-nothing branch on this page.
            if (rules.isEmpty()) {
                composer.startReplaceGroup(1929497800);
                Widgets.card(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 0L, null,
                        ComposableLambdaKt.rememberComposableLambda(-1509323231, new NavigatorContent(pageHost, 2), composer), composer, 24582, 14);
            } else {
                composer.startReplaceGroup(1896157858);
            }
            composer.endReplaceGroup();
            // The header row with title, count and hint is emitted only when rules exist;
            // startReusableNode() opens it and endNode() closes it, before the branch group's own
            // endReplaceGroup().
            if (!rules.isEmpty()) {
                composer.startReplaceGroup(1929912456);
                // Emit the header row node
                Modifier headerModifier = PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 2, 4, 2, 0.0F);
                Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 48);
                int rowKey = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, headerModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, rowPolicy, setPolicy);
                Updater.set(composer, rowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                    composer.updateRememberedValue(rowKey);
                    composer.apply(rowKey, setKey);
                }
                Updater.set(composer, rowModifier, setModifier);
                Widgets.text(Localization.translate("\u51fa\u53e3\u89c4\u5219"), TextUnitKt.getSp(14), 0L, Widgets.headerWeight, null, 0, null, 0L, 0L, composer,
                        3120, 500);
                // The count label is built from rules.size() and is the only child of the row
                // given a weight (LayoutWeightElement(1.0F, true)).
                String countText = rules.size() + "  ";
                long countSize = TextUnitKt.getSp(12);
                long countColor = palette.secondaryText;
                if (!(1.0F > 0.0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                }
                Widgets.text(countText, countSize, countColor, null, new LayoutWeightElement(1.0F, true), 0, null, 0L, 0L, composer, 48, 488);
                Widgets.text(Localization.translate("\u6bcf\u4e2a\u8282\u70b9\u4ec5\u7ed1\u5b9a\u4e00\u6761\u89c4\u5219"), TextUnitKt.getSp(11),
                        palette.tertiaryText, null, null, 0, null, 0L, 0L, composer, 48, 504);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1896157858);
                composer.endReplaceGroup();
            }
            // The per-rule loop is wrapped in its own startReplaceGroup group, closed by the
            // endReplaceGroup() right after it.
            composer.startReplaceGroup(1724840470);
            for (OutboundRule rule : (List<OutboundRule>) rules) {
                List ruleNodes = rule.nodes;
                // True when ids holds every node of the rule; a rule without nodes (none or null)
                // needs ids to be non-empty
                boolean covered = false;
                // With ids {a, b}, nodes [a, b] run the iterator to the end and give true, while
                // [a, c] stop at c and stay false.
                if (ruleNodes != null && !ruleNodes.isEmpty()) {
                    Iterator iterator = ruleNodes.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            covered = true;
                            break;
                        } else if (!ids.contains(iterator.next())) {
                            break;
                        }
                    }
                } else if (!ids.isEmpty()) {
                    covered = true;
                }
                Modifier cardModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                // Each card gets its covered flag plus the same config, controller, context,
                // navigator and valueState the page holds, so actions inside a card work on the
                // page's objects.
                Widgets.card(cardModifier, 0.0F, 0L, null, ComposableLambdaKt.rememberComposableLambda(630854028, new RuleCardContent(palette, rule, covered, controller, ctx, config, valueState, pageHost), composer), composer,
                        24582, 14);
            }
            composer.endReplaceGroup();
            if (!rules.isEmpty()) {
                composer.startReplaceGroup(1724991290);
                String addLabel = Localization.translate("\u6dfb\u52a0\u51fa\u53e3\u89c4\u5219");
                // The add callback is kept in the composer: it is rebuilt as
                // NavigatorAction(pageHost, 1) when composer.changed reports pageHost changed or
                // the stored slot is Composer.Empty, then saved with updateRememberedValue so
                // later passes reuse the same object.
                boolean hostChanged = composer.changed(pageHost);
                Object onAdd = composer.rememberedValue();
                if (hostChanged || onAdd == Composer.Companion.getEmpty()) {
                    onAdd = new NavigatorAction(pageHost, 1);
                    composer.updateRememberedValue(onAdd);
                }
                Widgets.actionButton(addLabel, (Function0) onAdd, SizeKt.fillMaxWidth(modifier, 1.0F), null, false, null,
                        0.0F, 0L, composer, 384, 248);
            } else {
                composer.startReplaceGroup(1896157858);
            }
            composer.endReplaceGroup();
            // The note is emitted whatever the rule count, after the last conditional group has
            // closed.
            Widgets.note(Localization.translate("\u505c\u7528\u89c4\u5219\u540e\u4ecd\u4fdd\u7559\u8282\u70b9\u7ed1\u5b9a\u3002\u66f4\u6362\u51fa\u53e3\u65f6\uff0c\u53ef\u76f4\u63a5\u7f16\u8f91\u539f\u89c4\u5219\u3002\u94fe\u5f0f\u4ee3\u7406\u53ea\u6539\u53d8\u8d70\u4ee3\u7406\u7684\u6d41\u91cf\u7684\u51fa\u53e3\uff0c\u89c4\u5219 / \u5168\u5c40\u5206\u6d41\u7167\u5e38\u751f\u6548\u3002"),
                    null, null, composer, 0, 6);
            // Closes the column opened by startReusableNode() near the top; it must stay last so
            // every card, row and group above lands inside the column.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
