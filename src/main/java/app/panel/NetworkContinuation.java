/*
 * Coroutine body whose p returns the Network of NetworkResolver's current selection. g creates a
 * fresh instance through l and runs p at once. l always passes 2 as the first constructor
 * argument, whatever value this instance was built with.
 */
package app.panel;

import android.net.Network;

import app.control.NetworkResolver;

public final class NetworkContinuation extends i2.j_2 implements p2.e_2 {

    public NetworkContinuation(int arity, g2.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        B2.B_2 coroutineScope = (B2.B_2) obj;
        return ((NetworkContinuation) l((g2.c_2) obj2, coroutineScope)).p(c2.z_2.a);
    }

    @Override
    public final g2.c_2 l(g2.c_2 continuation, Object obj) {
        return new NetworkContinuation(2, continuation);
    }

    @Override
    public final Object p(Object obj) {
        c2.a_2.e(obj);
        return NetworkResolver.currentSelection().network;
    }
}
