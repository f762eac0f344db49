package app.control;

import java.util.ArrayList;
import java.util.List;

public final class UrlTestConfig implements p2.c_2 {
    public final int index;
    public final List outbounds;
    public final String url;

    public UrlTestConfig(int index, String url, List outbounds) {
        this.index = index;
        this.outbounds = outbounds;
        this.url = url;
    }

    @Override
    public final Object j(Object builder) {
        Q2.B_2 jsonObjectBuilder = (Q2.B_2) builder;
        I1.E_2.O(jsonObjectBuilder, "type", "urltest");
        I1.E_2.O(jsonObjectBuilder, "tag", "norvidex-test-" + this.index);
        Iterable iterable = this.outbounds;
        ArrayList list = new ArrayList<>(d2.n_2.l0(iterable, 10));
        for (String outbound : (Iterable<String>) iterable) {
            list.add(Q2.o_2.c(outbound));
        }
        D.i_2.u(list, jsonObjectBuilder, "outbounds");
        I1.E_2.O(jsonObjectBuilder, "url", this.url);
        I1.E_2.O(jsonObjectBuilder, "interval", "");
        return c2.z_2.a;
    }
}
