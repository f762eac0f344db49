/*
 * Coroutine body whose invokeSuspend returns the Network of NetworkResolver's current selection. invoke creates a
 * fresh instance through create and runs invokeSuspend at once. create always passes 2 as the first constructor
 * argument, whatever value this instance was built with.
 */
package app.panel;

import android.net.Network;

import app.control.NetworkResolver;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NetworkContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public NetworkContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((NetworkContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new NetworkContinuation(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return NetworkResolver.currentSelection().network;
    }
}
