// Stand-in for androidx.compose.ui.unit.TextUnitKt under a readable name.
package uiutil;

public final class TextUnits {
    private TextUnits() {
    }

    public static long sp(int value) {
        return R1.f_2.C(value);
    }
}
