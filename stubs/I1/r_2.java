// Stand-in for an R8-merged Runnable (minified I1.r_2); kind 7 is emoji2's font metadata load, which this build lacks.
package I1;

import java.util.concurrent.ThreadPoolExecutor;

public final class r_2 implements Runnable {
    private final ThreadPoolExecutor executor;
    private final int kind;

    public r_2(Object loader, R1.f_2 callback, ThreadPoolExecutor executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        executor.shutdown();
        throw new UnsupportedOperationException("emoji2 metadata loading (kind " + kind + ") is not in this build");
    }
}
