// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (minified R.d_2): runs its
// block inside a group under its key.
package R;

public class d_2 implements p2.e_2 {
    public final int key;
    public Object block;

    public d_2(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public final Object g(Object composer, Object changed) {
        J.o_2 c = ((J.o_2) composer).X(key);
        Object result = ((p2.e_2) block).g(c, changed);
        c.t();
        return result;
    }
}
