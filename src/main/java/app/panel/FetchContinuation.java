/*
 * Resumes PanelClient.fetch. invokeSuspend saves the resumed value, sets the sign bit of label, and calls
 * fetch again with itself as the carrier of the saved step.
 */
package app.panel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final PanelClient owner;

    public FetchContinuation(PanelClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(null, null, this);
    }
}
