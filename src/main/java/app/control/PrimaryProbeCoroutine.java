/*
 * Runs one call of delegate.j on a fixed InetAddress as a two-argument coroutine body. g makes a
 * fresh copy bound to the given completion through l and runs its p at once, which returns
 * whatever delegate.j returns for that address.
 */
package app.control;

import java.net.InetAddress;

public final class AddressLookupCoroutine extends i2.j_2 implements p2.e_2 {

    public final p2.c_2 delegate;
    public final InetAddress address;

    public AddressLookupCoroutine(p2.c_2 delegate, InetAddress inetAddress, g2.c_2 completionParam) {
        super(2, completionParam);
        this.delegate = delegate;
        this.address = inetAddress;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        B2.B_2 scope = (B2.B_2) obj;
        Object result = ((AddressLookupCoroutine) l((g2.c_2) obj2, scope)).p(c2.z_2.a);
        return result;
    }

    @Override
    public final g2.c_2 l(g2.c_2 completionParam, Object obj) {
        return new AddressLookupCoroutine(this.delegate, this.address, completionParam);
    }

    @Override
    public final Object p(Object o) {
        c2.a_2.e(o);
        return this.delegate.j(this.address);
    }
}
