/*
 * The per-host coroutine body ForEachLaunchContinuation launches: looks the host up through the
 * app's resolver, so its answer is warm when the host is used; a failed lookup is ignored. The
 * channel is the one ForEachLaunchContinuation was given.
 */
package app.control;

import app.callbacks.MaskTransform;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HostTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String host;
    public final MaskTransform channel;

    public HostTaskContinuation(String host, MaskTransform channel, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HostTaskContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new HostTaskContinuation(this.host, this.channel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            DnsResolver.lookupHost(this.host);
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }
}
