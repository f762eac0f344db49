// Stand-in for kotlinx.serialization.json.JsonElementKt (minified Q2.o_2): helpers over the Q2 JSON model.
package Q2;

public final class o_2 {
    private o_2() {
    }

    /** intOrNull */
    public static Integer g(F_2 primitive) {
        return kotlin.text.StringsKt.toIntOrNull(primitive.a());
    }

    /** jsonArray */
    public static Iterable h(n_2 element) {
        if (!(element instanceof e_2)) {
            throw new IllegalArgumentException("Element " + element.getClass() + " is not a JsonArray");
        }
        return (e_2) element;
    }

    /** jsonObject */
    public static A_2 i(n_2 element) {
        if (!(element instanceof A_2)) {
            throw new IllegalArgumentException("Element " + element.getClass() + " is not a JsonObject");
        }
        return (A_2) element;
    }

    /** jsonPrimitive */
    public static F_2 j(n_2 element) {
        if (!(element instanceof F_2)) {
            throw new IllegalArgumentException("Element " + element.getClass() + " is not a JsonPrimitive");
        }
        return (F_2) element;
    }

    /** JsonPrimitive(String?): a string literal, or JsonNull for null */
    public static F_2 c(String value) {
        return value == null ? x_2.INSTANCE : new F_2(value, true);
    }
}
