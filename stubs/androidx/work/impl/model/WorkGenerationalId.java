// Stand-in for androidx.work.impl.model.WorkGenerationalId (WorkManager is not on the classpath).
package androidx.work.impl.model;

public class WorkGenerationalId {
}
