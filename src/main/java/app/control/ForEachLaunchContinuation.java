/*
 * Runs as a coroutine body with a CoroutineScope as its receiver. It starts one
 * HostTaskContinuation per host in that scope, all sharing the same MaskTransform channel, and
 * returns without waiting for them. create copies the captured hosts and channel into a fresh
 * instance bound to the scope, and invoke runs that copy's body once.
 */
package app.control;

import java.util.List;

import app.callbacks.MaskTransform;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ForEachLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object coroutineScope;
    public final List hosts;
    public final MaskTransform channel;

    public ForEachLaunchContinuation(List hosts, MaskTransform channel, Continuation continuation) {
        super(2, continuation);
        this.hosts = hosts;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation gets a fresh copy, and create stores the scope in it before
        // invokeSuspend reads it.
        ForEachLaunchContinuation copy = (ForEachLaunchContinuation) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ForEachLaunchContinuation copy = new ForEachLaunchContinuation(this.hosts, this.channel, continuation);
        copy.coroutineScope = scope;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.coroutineScope;
        // A failed resume result is rethrown before any coroutine is launched.
        ResultKt.throwOnFailure(result);
        // Launches one coroutine per host.
        for (String host : (List<String>) this.hosts) {
            // DEFAULT start schedules each child at once, so the hosts are handled concurrently,
            // and as children of the scope's job they are cancelled along with it.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HostTaskContinuation(host, this.channel, null));
        }
        return Unit.INSTANCE;
    }
}
