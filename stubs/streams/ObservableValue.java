// Stand-in for kotlinx.coroutines.flow.StateFlow (prefix-stripped name), as the Java code casts to it.
package streams;

public interface ObservableValue extends kotlinx.coroutines.flow.StateFlow<Object> {
    /** Flow.collect and SharedFlow.collect in one (javac sees two methods with one erasure). */
    @Override
    Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation);
}
