// Stand-in for androidx.compose.runtime.State (minified J.U0_2).
package J;

public interface U0_2<T> extends androidx.compose.runtime.State<T> {
    @Override
    T getValue();
}
