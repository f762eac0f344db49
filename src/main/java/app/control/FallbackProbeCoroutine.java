/*
 * Runs one call of delegate.j on a fixed InetAddress as a coroutine body. g uses l to make a copy
 * tied to the supplied completion, then runs that copy's p immediately and returns the delegate's
 * result unchanged.
 */
package app.control;

import java.net.InetAddress;

public final class HostResolveCoroutine extends i2.j_2 implements p2.e_2 {

    public final p2.c_2 delegate;
    public final InetAddress address;

    public HostResolveCoroutine(p2.c_2 delegate, InetAddress inetAddress, g2.c_2 completionParam) {
        super(2, completionParam);
        this.delegate = delegate;
        this.address = inetAddress;
    }

    @Override
    public final Object g(Object arg1, Object arg2) {
        B2.B_2 scope = (B2.B_2) arg1;
        Object result = ((HostResolveCoroutine) l((g2.c_2) arg2, scope)).p(c2.z_2.a);
        return result;
    }

    @Override
    public final g2.c_2 l(g2.c_2 completionParam, Object arg) {
        return new HostResolveCoroutine(this.delegate, this.address, completionParam);
    }

    @Override
    public final Object p(Object o) {
        c2.a_2.e(o);
        return this.delegate.j(this.address);
    }
}
