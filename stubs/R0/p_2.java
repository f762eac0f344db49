// Stand-in for androidx.compose.ui.unit.TextUnitType's statics (minified R0.p_2).
package R0;

public final class p_2 {
    private p_2() {
    }

    public static boolean a(long first, long second) {
        return first == second;
    }
}
