// Stand-in for the small LRU cache (androidx.collection LruCache) that the vector parser keeps
// for inflated colours.
package uiutil;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResourceCache extends LinkedHashMap {
    private final int maxSize;

    public ResourceCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
