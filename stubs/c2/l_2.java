// Stand-in for kotlin.Result (minified c2.l_2, a boxed value class): holds the value or a c2.k_2 failure; the real one is final.
package c2;

public final class l_2 {
    public final Object a;

    public l_2(Object value) {
        this.a = value;
    }
}
