// Stand-in for Arrangement.spacedBy under a readable name.
package arrange;

public final class Spacing {
    private Spacing() {
    }

    public static Float spaced(float spacing) {
        return t.i_2.g(spacing);
    }
}
