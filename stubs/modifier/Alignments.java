// Stand-in for androidx.compose.ui.Alignment.Companion under a readable name.
package modifier;

public final class Alignments {
    public static final V.f_2 start = V.c_2.q;

    private Alignments() {
    }
}
