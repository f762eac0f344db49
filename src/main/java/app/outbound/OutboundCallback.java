/*
 * A ConfigState change for an outbound binding. Kind 1 deletes the outbound rule bound to the
 * binding's nodes: every rule whose node list equals them is dropped.
 */
package app.outbound;

import app.account.ConfigState;
import app.account.NodeBinding;
import app.account.RuleEntry;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class OutboundCallback implements Function1 {
    public final NodeBinding binding;
    public final int kind;

    public OutboundCallback(NodeBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        ConfigState state = (ConfigState) arg;
        List<RuleEntry> kept = new ArrayList<>();
        for (RuleEntry rule : state.rules) {
            if (!rule.nodes.equals(binding.nodes)) {
                kept.add(rule);
            }
        }
        return ConfigState.copy(state, null, null, kept, false, null, false, 0, 3967);
    }
}
