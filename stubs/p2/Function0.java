// Stand-in for kotlin.jvm.functions.Function0 under the readable name p2.Function0: one type with p2.a_2.
package p2;

public interface Function0 extends a_2 {
}
