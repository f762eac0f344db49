// Stand-in for androidx.compose.runtime.MutableState under the readable name J.MutableState.
package J;

public interface MutableState<T> {
    T getValue();

    void setValue(T value);
}
