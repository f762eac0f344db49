/*
 * Runs one call of delegate.j on a fixed InetAddress as a two-argument coroutine body. g makes a
 * fresh copy bound to the given completion through l and runs its p at once, which returns
 * whatever delegate.j returns for that address.
 */
package app.control;

import java.net.InetAddress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class PrimaryProbeCoroutine extends i2.j_2 implements p2.e_2 {

    public final Function1 delegate;
    public final InetAddress address;

    public PrimaryProbeCoroutine(Function1 delegate, InetAddress address, g2.c_2 completion) {
        super(2, completion);
        this.delegate = delegate;
        this.address = address;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((PrimaryProbeCoroutine) l((g2.c_2) completion, scope)).p(Unit.INSTANCE);
    }

    @Override
    public final g2.c_2 l(g2.c_2 completion, Object scope) {
        return new PrimaryProbeCoroutine(this.delegate, this.address, completion);
    }

    @Override
    public final Object p(Object result) {
        ResultKt.throwOnFailure(result);
        return this.delegate.invoke(this.address);
    }
}
