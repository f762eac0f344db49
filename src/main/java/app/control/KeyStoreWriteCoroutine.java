/*
 * Stores value under VpnManager.SELECTED_NODE_KEY in the o1.b_2 receiver. l creates a copy that
 * keeps the completion and remembers the receiver, and g runs that copy's p at once, returning
 * c2.z_2.a whatever p yields.
 */
package app.control;

import kotlin.Unit;
import kotlin.ResultKt;

public final class KeyStoreWriteCoroutine extends i2.j_2 implements p2.e_2 {

    public Object receiver;
    public final String value;

    public KeyStoreWriteCoroutine(String value, g2.c_2 completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Object g(Object preferences, Object completion) {
        KeyStoreWriteCoroutine continuation = (KeyStoreWriteCoroutine) l((g2.c_2) completion, preferences);
        Unit unit = Unit.INSTANCE;
        continuation.p(unit);
        return unit;
    }

    @Override
    public final g2.c_2 l(g2.c_2 completion, Object preferences) {
        KeyStoreWriteCoroutine continuation = new KeyStoreWriteCoroutine(this.value, completion);
        // p reads receiver, so only copies made through l have a receiver to write to.
        continuation.receiver = preferences;
        return continuation;
    }

    @Override
    public final Object p(Object result) {
        ResultKt.throwOnFailure(result);
        ((o1.b_2) this.receiver).d(VpnManager.SELECTED_NODE_KEY, this.value);
        return Unit.INSTANCE;
    }
}
