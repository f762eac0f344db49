/*
 * Resumes NetworkDnsQuery.resolve. p stores the result, sets the sign bit of label, and calls
 * resolve with a null host and itself.
 */
package app.panel;

public final class ResolveContinuation extends i2.c_2 {

    public String host;
    public Object result;
    public int label;

    public ResolveContinuation(g2.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NetworkDnsQuery.resolve(null, this);
    }
}
