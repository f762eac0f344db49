/*
 * The initial value of a saveable text state (kinds 15, 16): an empty mutable state.
 */
package state;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

public final class InitialState implements Function0 {
    public final int kind;

    public InitialState(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf("");
    }
}
