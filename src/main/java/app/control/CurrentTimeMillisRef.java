package app.control;

import kotlin.jvm.functions.Function0;

public final class CurrentTimeMillisRef extends q2.g_2 implements Function0<Long> {
    public static final CurrentTimeMillisRef CURRENT_TIME_MILLIS = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Long invoke() {
        return System.currentTimeMillis();
    }

    public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
