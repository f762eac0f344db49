/*
 * Addresses the tun leaves out of its routes: the private LAN ranges, then link-local and multicast.
 */
package app.control;

import java.util.Arrays;
import java.util.List;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class CertificateHolder {
    public static final List<String> excludedAddresses = Arrays.asList(
            "10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "fc00::/7");
    public static final List<String> extraExcludedAddresses = Arrays.asList(
            "169.254.0.0/16", "224.0.0.0/4", "fe80::/10", "ff00::/8");

    private CertificateHolder() {
    }

    /** The config's certificate section: the system store plus the given extra PEM certificates. */
    public static JsonElement toJson(List<String> pems) {
        JsonObjectBuilder section = new JsonObjectBuilder();
        JsonElementBuildersKt.put(section, "store", "system");
        java.util.ArrayList<JsonElement> list = new java.util.ArrayList<>();
        for (String pem : pems) {
            list.add(JsonElementKt.JsonPrimitive(pem));
        }
        section.put("certificate", new JsonArray(list));
        return section.build();
    }
}
