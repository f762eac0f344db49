// Stand-in for kotlinx.serialization.json.JsonObject (minified Q2.A_2) in the Q2 JSON model: a
// read-only map from keys to elements; e is the content map.
package Q2;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class A_2 extends n_2 implements Map<String, n_2> {
    /** The content map, raw as the app's Java code reads it. */
    public final Map e;
    private final Map<String, n_2> map;

    public A_2(Map<String, ? extends n_2> content) {
        this.map = Collections.unmodifiableMap(content);
        this.e = map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public n_2 get(Object key) {
        return map.get(key);
    }

    @Override
    public n_2 put(String key, n_2 value) {
        return map.put(key, value);
    }

    @Override
    public n_2 remove(Object key) {
        return map.remove(key);
    }

    @Override
    public void putAll(Map<? extends String, ? extends n_2> m) {
        map.putAll(m);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<String> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<n_2> values() {
        return map.values();
    }

    @Override
    public Set<Map.Entry<String, n_2>> entrySet() {
        return map.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        return map.equals(other);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, n_2> entry : map.entrySet()) {
            if (!first) {
                out.append(',');
            }
            first = false;
            out.append(quote(entry.getKey())).append(':').append(entry.getValue());
        }
        return out.append('}').toString();
    }
}
