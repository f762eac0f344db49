// Stand-in for kotlin.jvm.functions.Function1 (minified p2.c_2): j is invoke.
package p2;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object j(Object value);

    @Override
    default Object invoke(Object value) {
        return j(value);
    }
}
