/*
 * Packs sixteen one-argument function bodies into one class. The constructor stores a branch
 * number and one captured object, and j switches on that number, casting both the captured object
 * and the argument to the types that branch needs. Some branches act only through side effects:
 * refreshing a gate, storing or writing a JSON element, drawing a bit matrix, or filling a JSON
 * object builder with routing and DNS entries. Others return a changed copy of a config node or
 * state, or formatted text. Every side-effect branch returns Unit.INSTANCE.
 */
package app.config;

import app.account.ConfigNode;
import app.account.ConfigState;
import app.account.RuleEntry;

import app.giftcard.ProxyNode;

import app.subscription.SubscriptionConfig;

import app.control.ControlConfig;

import android.net.Network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.ui.Notices;
import com.google.zxing.common.BitMatrix;
import json.internal.AbstractJsonTreeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObjectBuilder;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;

/** One-argument function object whose body is chosen by {@link #lambdaId}. */
public final class ConfigLambda implements Function1 {
    /**
     * Selects the body that invoke runs. Ids 0 to 14 have their own cases; any other value, negative
     * ones included, runs the default branch.
     */
    public final int lambdaId;
    /**
     * Each branch casts this to a different type, so a wrong id and object pairing throws
     * ClassCastException only when invoke is called.
     */
    public final Object captured;

    public ConfigLambda(int lambdaId, Object captured) {
        this.lambdaId = lambdaId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.lambdaId) {
            // The argument is ignored; the gate is refreshed with null.
            case 0:
                ((ConnectivityGate) this.captured).refresh(null);
                return Unit.INSTANCE;
            case 1:
                // Unboxing throws NullPointerException if the argument is null.
                int index = (Integer) arg;
                SerialDescriptor descriptor = (SerialDescriptor) this.captured;
                // Joins the two lookups for the same index with a colon and a space.
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
            case 2:
                AbstractJsonTreeEncoder writer = (AbstractJsonTreeEncoder) this.captured;
                JsonElement jsonElement = (JsonElement) arg;
                Intrinsics.checkNotNullParameter(jsonElement, "node");
                writer.putElement(CollectionsKt.last(writer.tagStack), jsonElement);
                return Unit.INSTANCE;
            case 3:
                ObjectRef holder = (ObjectRef) this.captured;
                JsonElement jsonElement2 = (JsonElement) arg;
                Intrinsics.checkNotNullParameter(jsonElement2, "it");
                // Overwrites whatever element the holder held before.
                holder.element = jsonElement2;
                return Unit.INSTANCE;
            case 4:
                ConfigNode configNode = (ConfigNode) arg;
                Intrinsics.checkNotNullParameter(configNode, "it");
                // Only the state changes: the captured function is applied to the node's current
                // state, and the result becomes the new node's state.
                return ConfigNode.copy(configNode, false, false, null, null, false, null, null, false, null, null,
                        (ConfigState) ((Function1) this.captured).invoke(configNode.state), 4095);
            case 5:
                ConfigNode configNode2 = (ConfigNode) arg;
                Intrinsics.checkNotNullParameter(configNode2, "it");
                Map readStamps = configNode2.readStamps;
                ProxyNode proxyNode = (ProxyNode) this.captured;
                // The read stamps are rebuilt from the old map plus one pair, keyed by the notice
                // id as text (the key NoticeAndTicketPage looks up).
                return ConfigNode.copy(configNode2, false, false, null, null, false, null,
                        MapsKt.plus(readStamps, new Pair(String.valueOf(proxyNode.id), Notices.noticeStamp(proxyNode))), false, null,
                        null, null, 8127);
            case 6:
                // Prints a self-reference as a marker instead of recursing into the collection's
                // own string form, which would never end.
                return arg == ((AbstractCollection) this.captured) ? "(this Collection)" : String.valueOf(arg);
            case 7:
                Map.Entry entry = (Map.Entry) arg;
                Intrinsics.checkNotNullParameter(entry, "it");
                StringBuilder sb = new StringBuilder();
                AbstractMap map = (AbstractMap) this.captured;
                Object key = entry.getKey();
                // Key and value are each checked against the owning map, for the same reason as
                // the collection case.
                sb.append(key == map ? "(this Map)" : String.valueOf(key));
                sb.append('=');
                Object value = entry.getValue();
                sb.append(value == map ? "(this Map)" : String.valueOf(value));
                return sb.toString();
            case 8:
                ConfigState configState = (ConfigState) arg;
                Intrinsics.checkNotNullParameter(configState, "it");
                Integer num = (Integer) this.captured;
                Intrinsics.checkNotNull(num);
                return ConfigState.copy$default(configState, null, null, null, false, null, false, num, 2047);
            case 9:
                ConfigState configState2 = (ConfigState) arg;
                Intrinsics.checkNotNullParameter(configState2, "s");
                RuleEntry ruleEntry = (RuleEntry) this.captured;
                ArrayList kept = new ArrayList();
                // Drops every rule whose name equals the captured entry's name, duplicates
                // included. If no rule matches, the result is a copy with the same rules.
                for (Object rule : configState2.rules) {
                    if (!Intrinsics.areEqual(((RuleEntry) rule).name, ruleEntry.name)) {
                        kept.add(rule);
                    }
                }
                return ConfigState.copy$default(configState2, null, null, kept, false, null, false, 0, 3967);
            case 10:
                Pair pair = (Pair) arg;
                Intrinsics.checkNotNullParameter(pair, "<destruct>");
                ConfigState configState3 = (ConfigState) this.captured;
                return ((String) pair.getFirst()) + "\nHTTP / SOCKS5: " + ((String) pair.getSecond()) + ":" + configState3.port;
            case 11:
                DrawScope drawScope = (DrawScope) arg;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                BitMatrix bitMatrix = (BitMatrix) this.captured;
                int size = bitMatrix.width;
                // The high 32 bits of getSize() hold the width as float bits. With a width of 420 and
                // size 21, each cell is 20 units.
                float cell = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / size;
                // Draws a filled square for every set bit of the matrix.
                for (int row = 0; row < size; row++) {
                    for (int col = 0; col < size; col++) {
                        int[] bits = bitMatrix.bits;
                        int stride = bitMatrix.rowSize;
                        // Each row starts stride ints into the array, and each int holds 32
                        // columns. With stride 2, row 2, column 33 reads word 5, bit 1.
                        if (((bits[(col / 32) + (row * stride)] >>> (col & 31)) & 1) != 0) {
                            float x = cell * col;
                            float y = cell * row;
                            // Each square is half a unit wider than the cell, so neighbouring
                            // squares overlap and leave no gaps between them.
                            float side = 0.5f + cell;
                            // Packs x into the high 32 bits and y into the low 32 bits. The mask
                            // stops the sign bits of y's int from spilling into x's half.
                            DrawScope.drawRect$default(drawScope, Color.Companion.getBlack(),
                                    (Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32),
                                    ((long) Float.floatToRawIntBits(side) << 32)
                                    | (Float.floatToRawIntBits(side) & 4294967295L), 120);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 12:
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder) arg;
                Intrinsics.checkNotNullParameter(jsonObjectBuilder, "$this$addJsonObject");
                SubscriptionConfig subscriptionConfig = (SubscriptionConfig) this.captured;
                // Every server entry is added under its own key before the fixed "server" field is
                // written.
                for (Map.Entry entry2 : (Set<Map.Entry>) subscriptionConfig.servers.entrySet()) {
                    jsonObjectBuilder.put((String) entry2.getKey(), (JsonElement) entry2.getValue());
                }
                JsonElementBuildersKt.put(jsonObjectBuilder, "server", "norvidex-dns-direct");
                return Unit.INSTANCE;
            case 13:
                JsonObjectBuilder jsonObjectBuilder2 = (JsonObjectBuilder) arg;
                Intrinsics.checkNotNullParameter(jsonObjectBuilder2, "$this$putJsonObject");
                Iterator it = ((ControlConfig) this.captured).settings.rules.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry3 = (Map.Entry) it.next();
                    String ruleKey = (String) entry3.getKey();
                    Iterable values = (List) entry3.getValue();
                    // Each rule list becomes a list of elements made with JsonPrimitive, in the same
                    // order, and is stored under the rule's key.
                    ArrayList elements = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
                    Iterator it2 = values.iterator();
                    while (it2.hasNext()) {
                        elements.add(JsonElementKt.JsonPrimitive((String) it2.next()));
                    }
                    jsonObjectBuilder2.put(ruleKey, new JsonArray(elements));
                }
                return Unit.INSTANCE;
            case 14:
                JsonObjectBuilder jsonObjectBuilder3 = (JsonObjectBuilder) arg;
                Intrinsics.checkNotNullParameter(jsonObjectBuilder3, "$this$addJsonObject");
                // Builds a selector object whose outbounds are the captured strings, in list
                // order.
                JsonElementBuildersKt.put(jsonObjectBuilder3, "type", "selector");
                JsonElementBuildersKt.put(jsonObjectBuilder3, "tag", "norvidex-auto");
                Iterable outboundTags = (List) this.captured;
                ArrayList outbounds = new ArrayList(CollectionsKt.collectionSizeOrDefault(outboundTags, 10));
                Iterator it3 = outboundTags.iterator();
                while (it3.hasNext()) {
                    outbounds.add(JsonElementKt.JsonPrimitive((String) it3.next()));
                }
                jsonObjectBuilder3.put("outbounds", new JsonArray(outbounds));
                return Unit.INSTANCE;
            default:
                JsonObjectBuilder jsonObjectBuilder4 = (JsonObjectBuilder) arg;
                Intrinsics.checkNotNullParameter(jsonObjectBuilder4, "$this$putJsonObject");
                // Also covers every id above 14.
                JsonElementBuildersKt.put(jsonObjectBuilder4, "final", "direct");
                Network network = (Network) this.captured;
                // The interface flag is written only when a network was captured; with null the
                // key is left out.
                if (network != null) {
                    JsonElementBuildersKt.put(jsonObjectBuilder4, "auto_detect_interface", Boolean.TRUE);
                }
                // A separate nested object is built and stored under default_domain_resolver.
                JsonObjectBuilder jsonObjectBuilder5 = new JsonObjectBuilder();
                JsonElementBuildersKt.put(jsonObjectBuilder5, "server", "dns");
                jsonObjectBuilder4.put("default_domain_resolver", jsonObjectBuilder5.build());
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the id 0 function, which refreshes the given gate.
     */
    public ConfigLambda(ConnectivityGate gate, GateCallback callback) {
        lambdaId = 0;
        this.captured = gate;
    }
}
