/*
 * Creates daemon threads, so pool threads do not keep the process from exiting. Kind 1 names them
 * bypass-check, and every other kind, including 0, names them corvel-dns. All threads of one kind
 * share the same name, because no counter is added.
 */
package app.panel;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable, "corvel-dns");
                thread.setDaemon(true);
                return thread;
            case 1:
                Thread thread2 = new Thread(runnable, "bypass-check");
                thread2.setDaemon(true);
                return thread2;
            default:
                Thread thread3 = new Thread(runnable, "corvel-dns");
                thread3.setDaemon(true);
                return thread3;
        }
    }
}
