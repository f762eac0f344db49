// Stand-in for androidx.compose.ui.text.font.FontWeight (minified J0.k_2): e is the weight.
package J0;

public final class k_2 {
    /** SemiBold */
    public static final k_2 i = new k_2(600);

    public final int e;

    public k_2(int weight) {
        this.e = weight;
    }
}
