// Stand-in for the ComposeUiNode.Companion statics (minified u0.j_2): node constructor and setters.
package u0;

public final class j_2 {
    public static final i_2 b = new i_2();
    public static final h_2 d = new h_2("modifier");
    public static final h_2 e = new h_2("locals");
    public static final h_2 f = new h_2("layout");
    public static final h_2 g = new h_2("keyHash");

    private j_2() {
    }
}
