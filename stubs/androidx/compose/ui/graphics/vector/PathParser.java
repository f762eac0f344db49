// Stand-in for androidx.compose.ui.graphics.vector.PathParser (no Compose jar): the path parser that
// AndroidVectorParser keeps; nothing here parses a path.
package androidx.compose.ui.graphics.vector;

public class PathParser {
}
