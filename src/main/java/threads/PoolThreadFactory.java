/*
 * The thread factory of a probe pool: hands each thread request on to NamedThreadFactory of the
 * same kind (kind 1 gives daemon threads named bypass-check).
 */
package threads;

import app.panel.NamedThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class PoolThreadFactory implements ThreadFactory {

    private final NamedThreadFactory delegate;

    public PoolThreadFactory(int kind) {
        this.delegate = new NamedThreadFactory(kind);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return delegate.newThread(runnable);
    }
}
