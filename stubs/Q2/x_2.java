// Stand-in for kotlinx.serialization.json.JsonNull (minified Q2.x_2) in the Q2 JSON model.
package Q2;

public final class x_2 extends F_2 {
    public static final x_2 INSTANCE = new x_2();

    private x_2() {
        super("null", false);
    }
}
