// Stand-in for androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode under a readable name.
package layout;

public class PrefetchNode {
}
