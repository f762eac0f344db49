/*
 * Renders the outbound-rules page as one column: a header card comes first. Next comes an
 * empty-state card when config.rules is empty; otherwise a header row with the rule count, one
 * card per rule and an add button. A closing note is always last. The page's shared objects
 * (config, node id set, controller, context, navigator, colours) are handed to the nested content
 * objects passed through R.j_2.d, and valueState reaches only the rule cards. Each rule card
 * receives a covered flag computed from nodeIds before that card is emitted.
 */
package app.outbound;

import J.Y_2;
import J.k0_2;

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

import t.b0_2;
import t.c0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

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
    public final Y_2 valueState;

    public OutboundRulesPage(ConfigState configState, Navigator navigator, Set nodeIds, UiController uiController, Context context, ThemeColors colors, Y_2 valueState) {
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
        J.o_2 composer = (J.o_2) composerArg;
        int changed = (Integer) changedArg;
        // Everything below is emitted only when this check passes; otherwise composer.R() is the
        // only call made.
        if (composer.O(changed & 1, (changed & 17) != 16)) {
            // Emit the page column node
            t.t_2 columnPolicy = t.s_2.a(t.i_2.g(12), V.c_2.q, composer, 6);
            // Key, locals and modifier are captured before Z() opens the column and are applied by
            // the setters that follow; the header row further down repeats the same sequence with
            // its own values.
            int columnKey = composer.P;
            k0_2 columnLocals = composer.m();
            V.m_2 modifier = V.m_2.a;
            V.p_2 columnModifier = V.a_2.c(composer, modifier);
            u0.i_2 nodeFactory = u0.j_2.b;
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            u0.h_2 setPolicy = u0.j_2.f;
            J.b_2.x(composer, columnPolicy, setPolicy);
            u0.h_2 setLocals = u0.j_2.e;
            J.b_2.x(composer, columnLocals, setLocals);
            u0.h_2 setKey = u0.j_2.g;
            // The key setter runs only on the O branch or when the value at composer.L() differs
            // from columnKey, so an unchanged key is not written again.
            if (composer.O || !Intrinsics.areEqual(composer.L(), columnKey)) {
                D.i_2.r(columnKey, composer, columnKey, setKey);
            }
            u0.h_2 setModifier = u0.j_2.d;
            J.b_2.x(composer, columnModifier, setModifier);
            V.p_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            ConfigState config = this.configState;
            Set ids = nodeIds;
            UiController controller = uiController;
            Context ctx = context;
            Navigator pageHost = navigator;
            ThemeColors palette = colors;
            Widgets.card(fullWidth, 0.0F, 0L, null, R.j_2.d(150919110, new RulesHeaderContent(config, ids, controller, ctx, pageHost, palette), composer), composer, 24582, 14);
            List rules = config.rules;
            // Both branches open exactly one group with W, and the single p(false) after them
            // closes it, so group nesting is the same whichever branch runs; 1896157858 is the key
            // used by every do-nothing branch on this page.
            if (rules.isEmpty()) {
                composer.W(1929497800);
                Widgets.card(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 0.0F, 0L, null,
                        R.j_2.d(-1509323231, new NavigatorContent(pageHost, 2), composer), composer, 24582, 14);
            } else {
                composer.W(1896157858);
            }
            composer.p(false);
            // The header row with title, count and hint is emitted only when rules exist; Z()
            // opens it and p(true) closes it, before the branch group's own p(false).
            if (!rules.isEmpty()) {
                composer.W(1929912456);
                // Emit the header row node
                V.p_2 headerModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F),
                        2, 4, 2, 0.0F, 8);
                V.g_2 rowAlignment = V.c_2.o;
                c0_2 rowPolicy = b0_2.a(t.i_2.a, rowAlignment, composer, 48);
                int rowKey = composer.P;
                k0_2 rowLocals = composer.m();
                V.p_2 rowModifier = V.a_2.c(composer, headerModifier);
                composer.Z();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                J.b_2.x(composer, rowPolicy, setPolicy);
                J.b_2.x(composer, rowLocals, setLocals);
                if (composer.O || !Intrinsics.areEqual(composer.L(), rowKey)) {
                    D.i_2.r(rowKey, composer, rowKey, setKey);
                }
                J.b_2.x(composer, rowModifier, setModifier);
                Widgets.text(Localization.translate("\u51fa\u53e3\u89c4\u5219"), R1.f_2.C(14), 0L, Widgets.headerWeight, null, 0, null, 0L, 0L, composer,
                        3120, 500);
                // The count label is built from rules.size() and is the only child of the row
                // given a weight (LayoutWeightElement(1.0F, true)).
                String countText = rules.size() + "  ";
                long countSize = R1.f_2.C(12);
                long countColor = palette.secondaryText;
                if (!(1.0F > 0.0)) {
                    u.a_2.a("invalid weight; must be greater than zero");
                }
                Widgets.text(countText, countSize, countColor, null, new LayoutWeightElement(1.0F, true), 0, null, 0L, 0L, composer, 48, 488);
                Widgets.text(Localization.translate("\u6bcf\u4e2a\u8282\u70b9\u4ec5\u7ed1\u5b9a\u4e00\u6761\u89c4\u5219"), R1.f_2.C(11),
                        palette.tertiaryText, null, null, 0, null, 0L, 0L, composer, 48, 504);
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(1896157858);
                composer.p(false);
            }
            // The per-rule loop is wrapped in its own W group, closed by the p(false) right after
            // it.
            composer.W(1724840470);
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
                V.p_2 cardModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                // Each card gets its covered flag plus the same config, controller, context,
                // navigator and valueState the page holds, so actions inside a card work on the
                // page's objects.
                Widgets.card(cardModifier, 0.0F, 0L, null, R.j_2.d(630854028, new RuleCardContent(palette, rule, covered, controller, ctx, config, valueState, pageHost), composer), composer,
                        24582, 14);
            }
            composer.p(false);
            if (!rules.isEmpty()) {
                composer.W(1724991290);
                String addLabel = Localization.translate("\u6dfb\u52a0\u51fa\u53e3\u89c4\u5219");
                // The add callback is kept in the composer: it is rebuilt as
                // NavigatorAction(pageHost, 1) when composer.g reports pageHost changed or the
                // stored slot equals J.k_2.a, then saved with g0 so later passes reuse the same
                // object.
                boolean hostChanged = composer.g(pageHost);
                Object onAdd = composer.L();
                if (hostChanged || onAdd == J.k_2.a) {
                    onAdd = new NavigatorAction(pageHost, 1);
                    composer.g0(onAdd);
                }
                Widgets.actionButton(addLabel, (Function0) onAdd, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), null, false, null,
                        0.0F, 0L, composer, 384, 248);
            } else {
                composer.W(1896157858);
            }
            composer.p(false);
            // The note is emitted whatever the rule count, after the last conditional group has
            // closed.
            Widgets.note(Localization.translate("\u505c\u7528\u89c4\u5219\u540e\u4ecd\u4fdd\u7559\u8282\u70b9\u7ed1\u5b9a\u3002\u66f4\u6362\u51fa\u53e3\u65f6\uff0c\u53ef\u76f4\u63a5\u7f16\u8f91\u539f\u89c4\u5219\u3002\u94fe\u5f0f\u4ee3\u7406\u53ea\u6539\u53d8\u8d70\u4ee3\u7406\u7684\u6d41\u91cf\u7684\u51fa\u53e3\uff0c\u89c4\u5219 / \u5168\u5c40\u5206\u6d41\u7167\u5e38\u751f\u6548\u3002"),
                    null, null, composer, 0, 6);
            // Closes the column opened by Z() near the top; it must stay last so every card, row
            // and group above lands inside the column.
            composer.p(true);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
