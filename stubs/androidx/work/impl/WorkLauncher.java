// Stand-in for androidx.work.impl.WorkLauncher (WorkManager is not on the classpath).
package androidx.work.impl;

public interface WorkLauncher {
    void stopWork(StartStopToken workSpecId, int reason);
}
