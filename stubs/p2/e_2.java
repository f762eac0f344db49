// Stand-in for kotlin.jvm.functions.Function2 (minified p2.e_2): g is invoke; a real scope or continuation is wrapped first.
package p2;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        Object wrapped = second instanceof kotlin.coroutines.Continuation
                ? g2.c_2.of((kotlin.coroutines.Continuation) second) : second;
        return g(B2.B_2.of(first), wrapped);
    }
}
