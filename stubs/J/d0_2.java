// Stand-in for androidx.compose.runtime.MutableIntState (minified J.d0_2): an int state.
package J;

public class d0_2 {
    private final Y_2 state;

    public d0_2(int value) {
        state = b_2.s(value);
    }

    /** getIntValue */
    public final int g() {
        return (Integer) state.getValue();
    }

    /** setIntValue */
    public final void h(int value) {
        state.setValue(value);
    }
}
