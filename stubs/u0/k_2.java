// Stand-in for the ComposeUiNode.Companion holder (minified u0.k_2).
package u0;

public final class k_2 {
    public static final k_2 d = new k_2();

    private k_2() {
    }
}
