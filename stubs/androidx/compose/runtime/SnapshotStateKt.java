// Stand-in for androidx.compose.runtime.SnapshotStateKt (no Compose jar here): mutableStateOf and
// collectAsState for the plain renderer of Composer.
package androidx.compose.runtime;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class SnapshotStateKt {
    private SnapshotStateKt() {
    }

    /** mutableStateOf */
    public static <T> MutableState<T> mutableStateOf(T value) {
        return new Value<>(value);
    }

    /** collectAsState: a remembered state that follows the flow while the group stays. */
    public static State collectAsState(StateFlow flow, Composer composer) {
        Object state = composer.rememberedValue();
        if (state == Composer.Companion.getEmpty()) {
            state = mutableStateOf(flow.getValue());
            composer.updateRememberedValue(state);
        }
        MutableState target = (MutableState) state;
        if (composer.rememberedValue() == Composer.Companion.getEmpty()) {
            composer.updateRememberedValue(FlowKt.launchIn(FlowKt.onEach(flow, (value, continuation) -> {
                target.setValue(value);
                return Unit.INSTANCE;
            }), composer.scope));
        }
        return target;
    }

    /** The state that mutableStateOf makes: a change re-runs the compositions that read it. */
    static final class Value<T> implements MutableState<T> {
        private volatile T value;
        private final Set<Composer> readers = ConcurrentHashMap.newKeySet();

        Value(T value) {
            this.value = value;
        }

        @Override
        public T getValue() {
            Composer reader = Composer.composing;
            if (reader != null) {
                readers.add(reader);
            }
            return value;
        }

        @Override
        public void setValue(T value) {
            if (!Objects.equals(this.value, value)) {
                this.value = value;
                for (Composer reader : readers) {
                    reader.invalidate();
                }
            }
        }
    }
}
