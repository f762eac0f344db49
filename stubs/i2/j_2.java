// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (minified i2.j_2): l is create (arguments swapped), p is invokeSuspend.
package i2;

import kotlin.coroutines.Continuation;

public abstract class j_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements g2.c_2 {

    public j_2(int arity, g2.c_2 completion) {
        super(arity, completion);
    }

    public abstract g2.c_2 l(g2.c_2 completion, Object value);

    public abstract Object p(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return l(g2.c_2.of(completion), B2.B_2.of(value));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return p(result);
    }
}
