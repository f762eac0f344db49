// Stand-in for kotlin.jvm.functions.Function0 (minified p2.a_2).
package p2;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
