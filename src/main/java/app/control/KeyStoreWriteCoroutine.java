/*
 * Stores value under VpnManager.SELECTED_NODE_KEY in the MutablePreferences receiver. create makes
 * a copy that keeps the completion and remembers the receiver, and invoke runs that copy's invokeSuspend at
 * once, returning Unit.INSTANCE whatever invokeSuspend yields.
 */
package app.control;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

public final class KeyStoreWriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object receiver;
    public final String value;

    public KeyStoreWriteCoroutine(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        KeyStoreWriteCoroutine continuation = (KeyStoreWriteCoroutine) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        KeyStoreWriteCoroutine continuation = new KeyStoreWriteCoroutine(this.value, completion);
        // invokeSuspend reads receiver, so only copies made through create have a receiver to write to.
        continuation.receiver = preferences;
        return continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.receiver).set(VpnManager.SELECTED_NODE_KEY, this.value);
        return Unit.INSTANCE;
    }
}
