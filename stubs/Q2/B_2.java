// Stand-in for kotlinx.serialization.json.JsonObjectBuilder (minified Q2.B_2) in the Q2 JSON model:
// entries kept in insertion order; b(element, key) is put with the app's argument order, a() builds.
package Q2;

import java.util.LinkedHashMap;

public final class B_2 {
    private final LinkedHashMap<String, n_2> content = new LinkedHashMap<>();

    /** put(key, element) */
    public n_2 b(n_2 element, String key) {
        return content.put(key, element);
    }

    /** build() */
    public A_2 a() {
        return new A_2(new LinkedHashMap<>(content));
    }
}
