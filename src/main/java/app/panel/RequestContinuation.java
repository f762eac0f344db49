/*
 * Resumes PanelClient.request. invokeSuspend records the resumed value, sets the sign bit of label, and
 * re-enters request with nulls and false, passing itself so that request continues from its saved
 * step.
 */
package app.panel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final PanelClient owner;

    public RequestContinuation(PanelClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.request(null, null, null, false, null, null, this);
    }
}
