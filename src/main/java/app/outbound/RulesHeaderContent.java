/*
 * The outbound-rules page's header card: its title and how many of the current nodes are bound to
 * a rule.
 */
package app.outbound;

import android.content.Context;

import app.account.ConfigState;
import app.account.RuleEntry;
import app.i18n.Translator;
import app.ui.Navigator;
import app.ui.UiController;
import app.util.SettingsUtils;
import app.widgets.Components;
import theme.ThemeColors;

import java.util.HashSet;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Composable header of the outbound-rules page: the page title and the count of current nodes that
 * some rule binds. invoke gathers every rule's nodes into one set, keeps only those listed in
 * nodeIds, and shows the set's size. Only config and nodeIds are kept from the constructor.
 */
public final class RulesHeaderContent implements Function2<Object, Object, Object> {
    public final ConfigState config;
    public final Set nodeIds;

    public RulesHeaderContent(ConfigState config, Set nodeIds, UiController uiController, Context context, Navigator navigator, ThemeColors colors) {
        this.config = config;
        this.nodeIds = nodeIds;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Because this is a set, a node bound by several rules counts once. For example, rules
        // binding {a,b} and {b,c} with nodeIds {a,b,d} give {a,b,c}, then {a,b} after retainAll,
        // so the count shown is 2.
        Set<String> bound = new HashSet<>();
        for (RuleEntry rule : this.config.rules) {
            bound.addAll(rule.nodes);
        }
        bound.retainAll(this.nodeIds);
        Components.text(Translator.translate("出口规则"), 0L, 0L, Components.EMPHASIS, null, 0, null, 0L, 0L, c, 0, 508);
        Components.text(SettingsUtils.format(Translator.translate("已绑定节点 · %d"), bound.size()), 0L, 0L, null, null, 0, null, 0L, 0L, c, 0, 508);
        return Unit.INSTANCE;
    }
}
