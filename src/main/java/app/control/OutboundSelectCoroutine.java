/*
 * Asks a CommandClient to select outbound under a fixed tag passed as the first argument, packaged
 * as a coroutine body: create makes a copy bound to a completion and remembering the receiver, and invoke
 * runs that copy's invokeSuspend immediately.
 */
package app.control;

import io.nekohasekai.libbox.CommandClient;
import kotlin.Unit;
import kotlin.ResultKt;
import results.Outcome;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OutboundSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object receiver;
    public final CommandClient client;
    public final String outbound;

    public OutboundSelectCoroutine(CommandClient client, String outbound, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.outbound = outbound;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OutboundSelectCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        OutboundSelectCoroutine continuation = new OutboundSelectCoroutine(this.client, this.outbound, completion);
        continuation.receiver = scope;
        return continuation;
    }

    @Override
    public final Object invokeSuspend(Object previous) {
        ResultKt.throwOnFailure(previous);
        Object result;
        // Any Throwable from selectOutbound is caught and passed to ResultKt.createFailure, while success yields
        // Unit.INSTANCE; either value is wrapped in an Outcome, so the caller receives the outcome as a
        // value instead of an exception.
        try {
            this.client.selectOutbound("norvidex-proxy", this.outbound);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return new Outcome(result);
    }
}
