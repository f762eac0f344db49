// Stand-in for androidx.compose.ui.Alignment.Companion (minified V.c_2): alignments are kept names.
package V;

public final class c_2 {
    public static final String n = "top";
    public static final String q = "start";

    private c_2() {
    }
}
