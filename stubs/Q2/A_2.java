// Stand-in for kotlinx.serialization.json.JsonObject (minified Q2.A_2) in the Q2 JSON model: a
// read-only map from keys to elements; e is the content map.
package Q2;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class A_2 extends n_2 implements Map<String, n_2> {
    public final Map<String, n_2> e;

    public A_2(Map<String, ? extends n_2> content) {
        this.e = Collections.unmodifiableMap(content);
    }

    @Override
    public int size() {
        return e.size();
    }

    @Override
    public boolean isEmpty() {
        return e.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return e.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return e.containsValue(value);
    }

    @Override
    public n_2 get(Object key) {
        return e.get(key);
    }

    @Override
    public n_2 put(String key, n_2 value) {
        return e.put(key, value);
    }

    @Override
    public n_2 remove(Object key) {
        return e.remove(key);
    }

    @Override
    public void putAll(Map<? extends String, ? extends n_2> m) {
        e.putAll(m);
    }

    @Override
    public void clear() {
        e.clear();
    }

    @Override
    public Set<String> keySet() {
        return e.keySet();
    }

    @Override
    public Collection<n_2> values() {
        return e.values();
    }

    @Override
    public Set<Map.Entry<String, n_2>> entrySet() {
        return e.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        return e.equals(other);
    }

    @Override
    public int hashCode() {
        return e.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, n_2> entry : e.entrySet()) {
            if (!first) {
                out.append(',');
            }
            first = false;
            out.append(quote(entry.getKey())).append(':').append(entry.getValue());
        }
        return out.append('}').toString();
    }
}
