// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (minified R.d_2): runs its
// block, a Kotlin function of (composer, changed) or (scope, composer, changed), in a group under
// its key.
package R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public class d_2 implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final int key;
    public Object block;

    public d_2(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        J.o_2 c = ((J.o_2) composer).X(key);
        Object result = ((kotlin.jvm.functions.Function2<Object, Object, Object>) block).invoke(c, changed);
        c.t();
        return result;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        J.o_2 c = ((J.o_2) composer).X(key);
        Object result = ((kotlin.jvm.functions.Function3<Object, Object, Object, Object>) block).invoke(scope, c, changed);
        c.t();
        return result;
    }
}
