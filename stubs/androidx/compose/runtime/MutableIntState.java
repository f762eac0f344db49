// Stand-in for androidx.compose.runtime.MutableIntState (no Compose jar here): an int state.
package androidx.compose.runtime;

public interface MutableIntState {
    int getIntValue();

    void setIntValue(int value);
}
