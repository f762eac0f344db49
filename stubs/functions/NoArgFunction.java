// Stand-in for kotlin.jvm.functions.Function0 under a readable name: the twin of p2.a_2.
package functions;

public interface NoArgFunction extends p2.a_2 {
}
