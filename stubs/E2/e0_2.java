// Stand-in for kotlinx.coroutines.flow.MutableStateFlow (minified E2.e0_2): a real MutableStateFlow with the minified k.
package E2;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface e0_2 extends MutableStateFlow<Object> {
    /** Flow.collect and SharedFlow.collect in one (javac sees two methods with one erasure). */
    @Override
    Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation);

    /** updateState(expected, new): a null expected value sets unconditionally, as StateFlowImpl.setValue does */
    default boolean k(Object expected, Object value) {
        if (expected == null) {
            setValue(value);
            return true;
        }
        return compareAndSet(expected, value);
    }
}
