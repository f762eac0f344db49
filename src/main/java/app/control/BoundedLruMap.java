/*
 * A map that acts as a size-limited set of String keys with Unit values. Lookups and removals with
 * any other key or value type return false, null or the default without consulting the map. Each
 * insertion beyond 200 entries evicts the entry that has been in the map longest.
 */
package app.control;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;

public final class BoundedLruMap extends LinkedHashMap {
    @Override
    public final boolean containsKey(Object key) {
        // A non-String key is reported absent without reaching LinkedHashMap.
        if (!(key instanceof String)) {
            return false;
        }
        return super.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // Only Unit values are looked up, which matches using the map as a key set.
        if (!(value instanceof Unit)) {
            return false;
        }
        return super.containsValue(value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return super.get(key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof String)) {
            return defaultValue;
        }
        return super.getOrDefault(key, defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return super.remove(key);
    }

    // Keeps at most 200 entries by dropping the eldest one.
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        // LinkedHashMap calls this after each put. The default constructor keeps insertion order,
        // so re-putting an existing key does not refresh its age. For example, the 201st distinct
        // key evicts the first one inserted.
        return super.size() > 200;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) {
            return false;
        }
        if (!(value instanceof Unit)) {
            return false;
        }
        return super.remove(key, value);
    }
}
