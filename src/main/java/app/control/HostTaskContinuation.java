/*
 * The per-host coroutine body ForEachLaunchContinuation launches: looks the host up through the
 * app's resolver, so its answer is warm when the host is used; a failed lookup is ignored. The
 * channel is the one ForEachLaunchContinuation was given.
 */
package app.control;

import app.callbacks.MaskTransform;
import kotlin.Unit;
import kotlin.ResultKt;

public final class HostTaskContinuation extends i2.j_2 implements p2.e_2 {
    public final String host;
    public final MaskTransform channel;

    public HostTaskContinuation(String host, MaskTransform channel, g2.c_2 completion) {
        super(2, completion);
        this.host = host;
        this.channel = channel;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((HostTaskContinuation) l((g2.c_2) completion, scope)).p(Unit.INSTANCE);
    }

    @Override
    public final g2.c_2 l(g2.c_2 completion, Object scope) {
        return new HostTaskContinuation(this.host, this.channel, completion);
    }

    @Override
    public final Object p(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            DnsResolver.lookupHost(this.host);
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }
}
