// Stand-in for androidx.compose.ui.text.font.FontStyle (minified J0.i_2).
package J0;

public final class i_2 {
    public final int a;

    public i_2(int value) {
        this.a = value;
    }
}
