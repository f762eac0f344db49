// Stand-in for androidx.work.impl.StartStopToken (WorkManager is not on the classpath).
package androidx.work.impl;

public class StartStopToken {
}
