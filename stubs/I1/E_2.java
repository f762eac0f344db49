// Stand-in for R8's merged static class I1.E_2 (kotlin.collections.CollectionsKt and
// kotlin.comparisons helpers among others): the members the app calls.
package I1;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class E_2 {
    private E_2() {
    }

    /** listOf(element) */
    public static List F(Object element) {
        return Collections.singletonList(element);
    }

    /** asList(array) */
    public static List G(Object[] elements) {
        return Arrays.asList(elements);
    }

    /** listOfNotNull(vararg elements) */
    public static List H(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOfNotNull(elements);
    }

    /** listOfNotNull(element) */
    public static List I(Object element) {
        return kotlin.collections.CollectionsKt.listOfNotNull(element);
    }

    /** arrayListOf(vararg elements) */
    public static java.util.ArrayList J(Object[] elements) {
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }

    /** compareBy(vararg selectors) */
    public static java.util.Comparator q(kotlin.jvm.functions.Function1... selectors) {
        return kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }

    /** createListBuilder() */
    public static e2.b_2 u() {
        return new e2.b_2();
    }

    /** build(builder): the filled list itself */
    public static e2.b_2 p(e2.b_2 builder) {
        return builder;
    }

    /** compareValues(a, b) */
    public static int r(int a, int b) {
        return Integer.compare(a, b);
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
