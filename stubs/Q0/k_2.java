// Stand-in for androidx.compose.ui.text.style.TextAlign (minified Q0.k_2).
package Q0;

public final class k_2 {
    public final int a;

    public k_2(int value) {
        this.a = value;
    }
}
