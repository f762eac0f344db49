// Stand-in for androidx.compose.ui.text.font.FontSynthesis (minified J0.j_2).
package J0;

public final class j_2 {
    public final int a;

    public j_2(int value) {
        this.a = value;
    }
}
