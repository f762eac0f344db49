/*
 * The initial value of a saveable text state (kinds 15, 16): an empty mutable state.
 */
package state;

import kotlin.jvm.functions.Function0;

public final class InitialState implements Function0 {
    public final int kind;

    public InitialState(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return J.b_2.s("");
    }
}
