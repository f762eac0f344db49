/*
 * One outbound rule's card: its name, a note when some of its nodes are not in the current node
 * list (covered false), its switch (an edit of the stored rule), its bound nodes (a tap opens them
 * in a dialog, ActionDispatcher kind 9), an edit button (the rule is the route of its edit page)
 * and a delete button (ActionDispatcher kind 10).
 */
package app.outbound;

import android.content.Context;

import app.account.ConfigState;
import app.account.NodeBinding;
import app.account.RuleEntry;
import app.dispatch.ConfigBuilder;
import app.giftcard2.ActionDispatcher;
import app.i18n.Translator;
import app.ui.Navigator;
import app.ui.UiController;
import app.util.SettingsUtils;
import app.widgets.Click;
import app.widgets.Components;
import kotlin.Unit;
import net.norvidex.app.SettingsActionRowsKt;
import theme.ThemeColors;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class RuleCardContent implements Function2<Object, Object, Object> {
    public final ThemeColors colors;
    public final RuleEntry rule;
    public final boolean covered;
    public final UiController uiController;
    public final Context context;
    /** The subscription state whose items the bound-nodes dialog checks the tags against. */
    public final MutableState valueState;
    public final Navigator navigator;

    public RuleCardContent(ThemeColors colors, account.OutboundRule rule, boolean covered, UiController uiController, Context context, ConfigState config, MutableState valueState, Navigator navigator) {
        this.colors = colors;
        this.rule = (RuleEntry) rule;
        this.covered = covered;
        this.uiController = uiController;
        this.context = context;
        this.valueState = valueState;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        NodeBinding binding = new NodeBinding(this.rule.nodes);
        Components.text(this.rule.name, 0L, 0L, Components.EMPHASIS, null, 1, null, 0L, 0L, c, 0, 508);
        if (!this.covered) {
            Components.text(Translator.translate("不在当前节点列表中"), 0L, this.colors.secondaryText, null, null, 0, null, 0L, 0L, c, 0, 508);
        }
        RuleEntry switched = new RuleEntry(rule.id, rule.name, rule.type, rule.action, rule.boundNodes, rule.proxy, !rule.enabled);
        SettingsActionRowsKt.switchRow(c, "启用", rule.enabled, new Click(() -> {
            ConfigSaver.confirm(this.context, this.uiController, Translator.translate("出口规则已保存"), new ConfigBuilder(3, rule, switched));
            return Unit.INSTANCE;
        }));
        Components.button(SettingsUtils.format(Translator.translate("已绑定节点 · %d"), binding.nodes.size()),
                new ActionDispatcher(binding, this.valueState, this.uiController, 9), null, null, true, null, 0.0F, 0L, c, 0, 248);
        Components.button(Translator.translate("编辑"), new Click(() -> {
            this.navigator.navigate(this.rule);
            return Unit.INSTANCE;
        }), null, null, true, null, 0.0F, 0L, c, 0, 248);
        Components.button(Translator.translate("删除"), new ActionDispatcher(this.context, binding, this.uiController, 10), null, null, true,
                null, 0.0F, 0L, c, 0, 248);
        return Unit.INSTANCE;
    }
}
