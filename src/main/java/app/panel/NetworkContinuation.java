/*
 * Coroutine body whose p returns the Network of NetworkResolver's current selection. g creates a
 * fresh instance through l and runs p at once. l always passes 2 as the first constructor
 * argument, whatever value this instance was built with.
 */
package app.panel;

import android.net.Network;

import app.control.NetworkResolver;
import kotlin.Unit;
import kotlin.ResultKt;

public final class NetworkContinuation extends i2.j_2 implements p2.e_2 {

    public NetworkContinuation(int arity, g2.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        B2.B_2 coroutineScope = (B2.B_2) scope;
        return ((NetworkContinuation) l((g2.c_2) continuation, coroutineScope)).p(Unit.INSTANCE);
    }

    @Override
    public final g2.c_2 l(g2.c_2 continuation, Object scope) {
        return new NetworkContinuation(2, continuation);
    }

    @Override
    public final Object p(Object result) {
        ResultKt.throwOnFailure(result);
        return NetworkResolver.currentSelection().network;
    }
}
