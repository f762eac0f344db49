// Stand-in for androidx.compose.runtime.MutableState under the readable name composition.ValueState.
package composition;

public interface ValueState<T> {
    T getValue();

    void setValue(T value);
}
