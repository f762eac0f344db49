/*
 * Resumes PanelClient.request. p records the resumed value, sets the sign bit of label, and
 * re-enters request with nulls and false, passing itself so that request continues from its saved
 * step.
 */
package app.panel;

public final class RequestContinuation extends i2.c_2 {

    public Object result;
    public int label;
    public final PanelClient owner;

    public RequestContinuation(PanelClient owner, i2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.request(null, null, null, false, null, null, this);
    }
}
