// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl under its readable name.
package R;

public class ComposableLambdaImpl extends d_2 {
    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
