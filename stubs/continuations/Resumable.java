// Stand-in for kotlin.coroutines.Continuation under a readable name: the twin of g2.c_2, which
// extends it; of wraps a real continuation as g2.c_2 does.
package continuations;

import kotlin.coroutines.Continuation;

public interface Resumable extends Continuation<Object> {

    static Resumable of(Continuation real) {
        return g2.c_2.of(real);
    }
}
