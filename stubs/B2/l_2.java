// Stand-in for kotlinx.coroutines.CancellableContinuation (minified B2.l_2): wraps the real one;
// i(value) is resumeWith, where a c2.k_2 (Result.Failure) resumes with its exception.
package B2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Result.Failure;

public final class l_2 {
    public final CancellableContinuation<Object> real;

    public l_2(CancellableContinuation<Object> real) {
        this.real = real;
    }

    public void i(Object value) {
        if (!real.isActive()) return;
        real.resumeWith(value instanceof Failure ? ResultKt.createFailure(((Failure) value).exception) : value);
    }

    /** resumeUndispatched(dispatcher, Unit): resumes with Unit. */
    public void E(app.dispatch.f_2 dispatcher) {
        i(kotlin.Unit.INSTANCE);
    }
}
