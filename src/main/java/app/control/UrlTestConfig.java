/*
 * Fills a JSON object builder with a urltest outbound entry: its type, a tag numbered by index,
 * the given outbound tags as a JSON string array, the test URL and an interval value. It takes a
 * JsonObjectBuilder as its only argument and returns Unit.
 */
package app.control;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObjectBuilder;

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
        JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder) builder;
        JsonElementBuildersKt.put(jsonObjectBuilder, "type", "urltest");
        // For example, index 3 gives the tag "norvidex-test-3", so tags stay distinct only while
        // indices do.
        JsonElementBuildersKt.put(jsonObjectBuilder, "tag", "norvidex-test-" + this.index);
        Iterable iterable = this.outbounds;
        // The list is pre-sized to the outbound count, and each tag becomes a JSON string
        // primitive in the original order.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String outbound : (Iterable<String>) iterable) {
            list.add(JsonElementKt.JsonPrimitive(outbound));
        }
        jsonObjectBuilder.put("outbounds", new JsonArray(list));
        JsonElementBuildersKt.put(jsonObjectBuilder, "url", this.url);
        JsonElementBuildersKt.put(jsonObjectBuilder, "interval", "");
        return Unit.INSTANCE;
    }
}
