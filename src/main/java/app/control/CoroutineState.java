/*
 * Carries state across calls to VpnManager.selectNode: invokeSuspend stores the incoming result, sets the sign
 * bit of resultLabel and calls selectNode again with this object.
 */
package app.control;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineState extends ContinuationImpl {

    public int resultLabel;
    public Object result;
    public final VpnManager manager;
    public String label;

    public CoroutineState(VpnManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.manager.selectNode(null, null, this);
    }
}
