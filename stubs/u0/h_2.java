// Stand-in for the ComposeUiNode setter type (minified u0.h_2): names the property a node value sets.
package u0;

public class h_2 {
    public final String name;

    public h_2(String name) {
        this.name = name;
    }
}
