package app.control;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class UrlTestConfig implements Function1 {
    public final int index;
    public final List outbounds;
    public final String url;

    public UrlTestConfig(int index, String url, List outbounds) {
        this.index = index;
        this.outbounds = outbounds;
        this.url = url;
    }

    @Override
    public final Object invoke(Object builder) {
        Q2.B_2 jsonObjectBuilder = (Q2.B_2) builder;
        I1.E_2.O(jsonObjectBuilder, "type", "urltest");
        I1.E_2.O(jsonObjectBuilder, "tag", "norvidex-test-" + this.index);
        Iterable iterable = this.outbounds;
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String outbound : (Iterable<String>) iterable) {
            list.add(Q2.o_2.c(outbound));
        }
        D.i_2.u(list, jsonObjectBuilder, "outbounds");
        I1.E_2.O(jsonObjectBuilder, "url", this.url);
        I1.E_2.O(jsonObjectBuilder, "interval", "");
        return Unit.INSTANCE;
    }
}
