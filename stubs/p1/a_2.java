// Stand-in for emoji2's ConcurrencyHelpers thread factory (minified p1.a_2): threads get the given name.
package p1;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
