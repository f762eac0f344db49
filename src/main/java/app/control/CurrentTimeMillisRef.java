/*
 * Wraps System.currentTimeMillis as a Kotlin zero-argument function object, so LogCollector's
 * clock can read wall-clock time through Function0.
 */
package app.control;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisRef extends FunctionReferenceImpl implements Function0 {
    /**
     * The single shared instance records System as owner plus the method's name and JVM signature,
     * the metadata a function reference reports.
     */
    public static final CurrentTimeMillisRef CURRENT_TIME_MILLIS = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Long invoke() {
        return System.currentTimeMillis();
    }

    public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
