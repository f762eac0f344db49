/*
 * Fills a JSON array builder, chosen by kind: kind 10 gives the sub-rules of the QUIC block (UDP to
 * port 443), so browsers fall back to TCP through the proxy.
 */
package app.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class JsonArrayBlock implements Function1 {
    public final int kind;

    public JsonArrayBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        JsonArrayBuilder rules = (JsonArrayBuilder) value;
        JsonObjectBuilder network = new JsonObjectBuilder();
        JsonElementBuildersKt.put(network, "network", "udp");
        rules.add(network.build());
        JsonObjectBuilder port = new JsonObjectBuilder();
        JsonElementBuildersKt.put(port, "port", 443);
        rules.add(port.build());
        return Unit.INSTANCE;
    }
}
