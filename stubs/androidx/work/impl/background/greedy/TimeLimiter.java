// Stand-in for androidx.work.impl.background.greedy.TimeLimiter (WorkManager is not on the classpath): the launcher
// that its timeout task stops the work through (EventRunnable kind 3, a library branch). The real field is private.
package androidx.work.impl.background.greedy;

import androidx.work.impl.WorkLauncher;

public class TimeLimiter {
    public final WorkLauncher launcher;

    public TimeLimiter(WorkLauncher launcher) {
        this.launcher = launcher;
    }
}
