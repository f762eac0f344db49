// Stand-in for androidx.compose.foundation.layout.Arrangement (minified t.i_2): arrangements are kept values.
package t;

public final class i_2 {
    public static final String a = "start";
    public static final String b = "top";
    public static final String c = "center";

    private i_2() {
    }

    /** spacedBy(dp), kept as its value. */
    public static Float g(float spacing) {
        return spacing;
    }
}
