// Stand-in for androidx.compose.runtime.MutableState (minified J.Y_2), one type with its readable twins.
package J;

public interface Y_2<T> extends U0_2<T>, androidx.compose.runtime.MutableState<T>, MutableState<T>, composition.ValueState<T> {
    @Override
    T getValue();

    @Override
    void setValue(T value);
}
