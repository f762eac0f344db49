// Stand-in for kotlinx.serialization.json.JsonElementKt (minified Q2.o_2): helpers over the Q2 JSON model.
package Q2;

public final class o_2 {
    private o_2() {
    }

    /** JsonPrimitive(String?): a string literal, or JsonNull for null */
    public static F_2 c(String value) {
        return value == null ? x_2.INSTANCE : new F_2(value, true);
    }
}
