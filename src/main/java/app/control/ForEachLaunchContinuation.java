package app.control;

import java.util.List;

import app.callbacks.MaskTransform;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ForEachLaunchContinuation extends i2.j_2 implements p2.e_2 {
    public Object coroutineScope;
    public final List hosts;
    public final MaskTransform channel;

    public ForEachLaunchContinuation(List hosts, MaskTransform channel, g2.c_2 continuation) {
        super(2, continuation);
        this.hosts = hosts;
        this.channel = channel;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        ForEachLaunchContinuation copy = (ForEachLaunchContinuation) l((g2.c_2) continuation, scope);
        Unit unit = Unit.INSTANCE;
        copy.p(unit);
        return unit;
    }

    @Override
    public final g2.c_2 l(g2.c_2 continuation, Object scope) {
        ForEachLaunchContinuation copy = new ForEachLaunchContinuation(this.hosts, this.channel, continuation);
        copy.coroutineScope = scope;
        return copy;
    }

    @Override
    public final Object p(Object result) {
        B2.B_2 scope = (B2.B_2) this.coroutineScope;
        ResultKt.throwOnFailure(result);
        // Launches one coroutine per host.
        for (String host : (List<String>) this.hosts) {
            B2.E_2.u(scope, null, null, new HostTaskContinuation(host, this.channel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
