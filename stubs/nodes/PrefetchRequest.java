// Stand-in for androidx.compose.foundation.lazy.layout's prefetch request under a readable name: active while it is wanted.
package nodes;

public class PrefetchRequest {
    public boolean active;
}
