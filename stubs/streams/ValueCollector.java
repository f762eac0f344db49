// Stand-in for kotlinx.coroutines.flow.FlowCollector under a readable name: a real flow's emit hands on to emit(value, Resumable).
package streams;

import kotlin.coroutines.Continuation;

public interface ValueCollector extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object emit(Object value, continuations.Resumable completion);

    @Override
    default Object emit(Object value, Continuation completion) {
        return emit(value, continuations.Resumable.of(completion));
    }
}
