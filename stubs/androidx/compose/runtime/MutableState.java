// Stand-in for androidx.compose.runtime.MutableState (no Compose jar here).
package androidx.compose.runtime;

public interface MutableState<T> extends State<T> {
    void setValue(T value);
}
