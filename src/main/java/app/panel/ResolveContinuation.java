/*
 * Resumes NetworkDnsQuery.resolve. invokeSuspend stores the result, sets the sign bit of label, and calls
 * resolve with a null host and itself.
 */
package app.panel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {

    public String host;
    public Object result;
    public int label;

    public ResolveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NetworkDnsQuery.resolve(null, this);
    }
}
