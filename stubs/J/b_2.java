// Stand-in for the merged Compose runtime statics (minified J.b_2): mutableStateOf, Updater.set,
// collectAsState, DisposableEffect and rememberCoroutineScope for the plain renderer of J.o_2.
package J;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;

public final class b_2 {
    private b_2() {
    }

    /** mutableStateOf */
    public static Y_2 s(Object value) {
        return new Value<>(value);
    }

    /** Updater.set */
    public static void x(o_2 composer, Object value, u0.h_2 setter) {
        composer.set(value, setter);
    }

    /** collectAsState: a remembered state that follows the flow while the group stays. */
    public static U0_2 k(StateFlow flow, o_2 composer) {
        Object state = composer.L();
        if (state == k_2.a) {
            state = s(flow.getValue());
            composer.g0(state);
        }
        Y_2 target = (Y_2) state;
        if (composer.L() == k_2.a) {
            composer.g0(FlowKt.launchIn(FlowKt.onEach(flow, (value, continuation) -> {
                target.setValue(value);
                return Unit.INSTANCE;
            }), composer.scope));
        }
        return target;
    }

    /** LaunchedEffect: runs the suspend block, again whenever the key changes. */
    public static void f(o_2 composer, Object key, Object block) {
        boolean changed = composer.g(key);
        Object job = composer.L();
        if (changed || job == k_2.a) {
            if (job instanceof kotlinx.coroutines.Job) {
                ((kotlinx.coroutines.Job) job).cancel(null);
            }
            composer.g0(kotlinx.coroutines.BuildersKt.launch(composer.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) block));
        }
    }

    /** DisposableEffect: runs effect when first composed or when the key changes; disposes when its group leaves. */
    public static void c(Object key, Function1 effect, o_2 composer) {
        boolean changed = composer.g(key);
        Object held = composer.L();
        if (changed || held == k_2.a) {
            if (held instanceof androidx.compose.runtime.DisposableEffectResult) {
                ((androidx.compose.runtime.DisposableEffectResult) held).dispose();
            }
            composer.g0(effect.invoke(null));
        }
    }

    /** updateChangedFlags: every pass runs every body, so the flags pass through. */
    public static int z(int flags) {
        return flags;
    }

    /** rememberCoroutineScope */
    public static Object l(o_2 composer) {
        return composer.scope;
    }

    /** The state that mutableStateOf makes: a change re-runs the compositions that read it. */
    static final class Value<T> implements Y_2<T> {
        private volatile T value;
        private final Set<o_2> readers = ConcurrentHashMap.newKeySet();

        Value(T value) {
            this.value = value;
        }

        @Override
        public T getValue() {
            o_2 reader = o_2.composing;
            if (reader != null) {
                readers.add(reader);
            }
            return value;
        }

        @Override
        public void setValue(T value) {
            if (!Objects.equals(this.value, value)) {
                this.value = value;
                for (o_2 reader : readers) {
                    reader.invalidate();
                }
            }
        }
    }
}
