// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (minified i2.c_2): p is invokeSuspend.
package i2;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements g2.c_2 {

    public c_2(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public abstract Object p(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return p(result);
    }
}
