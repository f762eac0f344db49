// Stand-in for androidx.compose.foundation.layout.Arrangement (minified t.i_2).
package t;

public final class i_2 {
    private i_2() {
    }

    /** spacedBy(dp), kept as its value. */
    public static Float g(float spacing) {
        return spacing;
    }
}
