// Stand-in for kotlin.jvm.functions.Function2 under a readable name (the twin of p2.e_2): implementers write invoke, g hands on to it.
package functions;

public interface BinaryFunction extends p2.e_2 {
    @Override
    Object invoke(Object first, Object second);

    @Override
    default Object g(Object first, Object second) {
        return invoke(first, second);
    }
}
