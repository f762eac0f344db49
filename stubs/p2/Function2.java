// Stand-in for kotlin.jvm.functions.Function2 under the readable name p2.Function2: implementers write invoke, g hands on to it.
package p2;

public interface Function2 extends e_2 {
    @Override
    Object invoke(Object first, Object second);

    @Override
    default Object g(Object first, Object second) {
        return invoke(first, second);
    }
}
