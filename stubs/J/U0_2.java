// Stand-in for androidx.compose.runtime.State (minified J.U0_2).
package J;

public interface U0_2<T> {
    T getValue();
}
