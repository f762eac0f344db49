// Stand-in for androidx.compose.runtime.MutableState (minified J.Y_2).
package J;

public interface Y_2<T> extends U0_2<T> {
    void setValue(T value);
}
