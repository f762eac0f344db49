/*
 * Fills a JSON array builder, chosen by kind: kind 10 gives the sub-rules of the QUIC block (UDP to
 * port 443), so browsers fall back to TCP through the proxy.
 */
package app.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JsonArrayBlock implements Function1 {
    public final int kind;

    public JsonArrayBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Q2.f_2 rules = (Q2.f_2) value;
        Q2.B_2 network = new Q2.B_2();
        I1.E_2.O(network, "network", "udp");
        rules.a(network.a());
        Q2.B_2 port = new Q2.B_2();
        I1.E_2.Q(port, "port", 443);
        rules.a(port.a());
        return Unit.INSTANCE;
    }
}
