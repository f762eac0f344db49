/*
 * Runs one call of delegate.invoke on a fixed InetAddress as a two-argument coroutine body. invoke makes a
 * fresh copy bound to the given completion through create and runs its invokeSuspend at once, which returns
 * whatever delegate.invoke returns for that address.
 */
package app.control;

import java.net.InetAddress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PrimaryProbeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 delegate;
    public final InetAddress address;

    public PrimaryProbeCoroutine(Function1 delegate, InetAddress address, Continuation completion) {
        super(2, completion);
        this.delegate = delegate;
        this.address = address;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PrimaryProbeCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new PrimaryProbeCoroutine(this.delegate, this.address, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.delegate.invoke(this.address);
    }
}
