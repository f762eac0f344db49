// Stand-in for R8's merged static class I1.E_2: kotlinx.serialization.json's JsonElementBuilders members the app calls.
package I1;

import kotlin.jvm.functions.Function1;

public final class E_2 {
    private E_2() {
    }

    /** JsonObjectBuilder.put(key, String?) */
    public static Q2.n_2 O(Q2.B_2 builder, String key, String value) {
        return builder.b(Q2.o_2.c(value), key);
    }

    /** JsonObjectBuilder.put(key, Boolean?) */
    public static Q2.n_2 P(Q2.B_2 builder, String key, Boolean value) {
        return builder.b(value == null ? Q2.x_2.INSTANCE : new Q2.F_2(value.toString(), false), key);
    }

    /** JsonObjectBuilder.put(key, Number?) */
    public static Q2.n_2 Q(Q2.B_2 builder, String key, Number value) {
        return builder.b(value == null ? Q2.x_2.INSTANCE : new Q2.F_2(value.toString(), false), key);
    }

    /** JsonObjectBuilder.putJsonArray(key) { block } */
    public static Q2.n_2 R(Q2.B_2 builder, String key, Function1 block) {
        Q2.f_2 array = new Q2.f_2();
        block.invoke(array);
        return builder.b(new Q2.e_2(array.a), key);
    }

    /** JsonObjectBuilder.putJsonObject(key) { block } */
    public static Q2.n_2 S(Q2.B_2 builder, String key, Function1 block) {
        Q2.B_2 object = new Q2.B_2();
        block.invoke(object);
        return builder.b(object.a(), key);
    }

    /** JsonArrayBuilder.add(String?) */
    public static boolean i(Q2.f_2 array, String value) {
        return array.a(Q2.o_2.c(value));
    }

    /** JsonArrayBuilder.addJsonObject { block } */
    public static boolean j(Q2.f_2 array, Function1 block) {
        Q2.B_2 object = new Q2.B_2();
        block.invoke(object);
        return array.a(object.a());
    }
}
