// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl under the readable name: the same reference as q2.g_2.
package q2;

public class FunctionReferenceImpl extends g_2 {
    public FunctionReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
