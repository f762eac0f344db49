/*
 * Runs one call of delegate.j on a fixed InetAddress as a coroutine body. g uses l to make a copy
 * tied to the supplied completion, then runs that copy's p immediately and returns the delegate's
 * result unchanged.
 */
package app.control;

import java.net.InetAddress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class FallbackProbeCoroutine extends i2.j_2 implements p2.e_2 {

    public final Function1 delegate;
    public final InetAddress address;

    public FallbackProbeCoroutine(Function1 delegate, InetAddress address, g2.c_2 completion) {
        super(2, completion);
        this.delegate = delegate;
        this.address = address;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((FallbackProbeCoroutine) l((g2.c_2) completion, scope)).p(Unit.INSTANCE);
    }

    @Override
    public final g2.c_2 l(g2.c_2 completion, Object scope) {
        return new FallbackProbeCoroutine(this.delegate, this.address, completion);
    }

    @Override
    public final Object p(Object result) {
        ResultKt.throwOnFailure(result);
        return this.delegate.invoke(this.address);
    }
}
