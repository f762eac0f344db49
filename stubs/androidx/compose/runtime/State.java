// Stand-in for androidx.compose.runtime.State (no Compose jar here).
package androidx.compose.runtime;

public interface State<T> {
    T getValue();
}
