// Stand-in for androidx.compose.runtime.SnapshotIntStateKt (no Compose jar here).
package androidx.compose.runtime;

public final class SnapshotIntStateKt {
    private SnapshotIntStateKt() {
    }

    /** mutableIntStateOf: an int state over mutableStateOf, so that a change re-runs the compositions that read it. */
    public static MutableIntState mutableIntStateOf(int value) {
        MutableState state = SnapshotStateKt.mutableStateOf(value);
        return new MutableIntState() {
            @Override
            public int getIntValue() {
                return (Integer) state.getValue();
            }

            @Override
            public void setIntValue(int value) {
                state.setValue(value);
            }
        };
    }
}
