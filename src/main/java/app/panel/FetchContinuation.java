/*
 * Resumes PanelClient.fetch. p saves the resumed value, sets the sign bit of label, and calls
 * fetch again with itself as the carrier of the saved step.
 */
package app.panel;

public final class FetchContinuation extends i2.c_2 {

    public Object result;
    public int label;
    public final PanelClient owner;

    public FetchContinuation(PanelClient owner, i2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(null, null, this);
    }
}
