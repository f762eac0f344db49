/*
 * Asks a CommandClient to select outbound under a fixed tag passed as the first argument, packaged
 * as a coroutine body: l makes a copy bound to a completion and remembering the receiver, and g
 * runs that copy's p immediately.
 */
package app.control;

import io.nekohasekai.libbox.CommandClient;

public final class OutboundSelectCoroutine extends i2.j_2 implements p2.e_2 {

    public Object receiver;
    public final CommandClient client;
    public final String outbound;

    public OutboundSelectCoroutine(CommandClient commandClient, String str, g2.c_2 completionParam) {
        super(2, completionParam);
        this.client = commandClient;
        this.outbound = str;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        B2.B_2 scope = (B2.B_2) obj;
        Object result = ((OutboundSelectCoroutine) l((g2.c_2) obj2, scope)).p(c2.z_2.a);
        return result;
    }

    @Override
    public final g2.c_2 l(g2.c_2 completionParam, Object obj) {
        OutboundSelectCoroutine continuation = new OutboundSelectCoroutine(this.client, this.outbound, completionParam);
        continuation.receiver = obj;
        return continuation;
    }

    @Override
    public final Object p(Object o) {
        c2.a_2.e(o);
        CommandClient client = this.client;
        String outbound = this.outbound;
        Object result;
        // Any Throwable from selectOutbound is caught and passed to c2.a_2.b, while success yields
        // c2.z_2.a; either value is wrapped in c2.l_2, so the caller receives the outcome as a
        // value instead of an exception.
        try {
            client.selectOutbound("norvidex-proxy", outbound);
            result = c2.z_2.a;
        } catch (Throwable e) {
            result = c2.a_2.b(e);
        }
        return new c2.l_2(result);
    }
}
