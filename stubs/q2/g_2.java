// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl (minified q2.g_2): a reference to a named function,
// keeping what names it. Not the real class: its raw Function supertype clashes with p2.a_2's Function0<Object>.
package q2;

public class g_2 {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public g_2(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
