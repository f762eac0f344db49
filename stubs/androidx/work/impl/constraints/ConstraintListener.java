// Stand-in for androidx.work.impl.constraints.ConstraintListener (WorkManager is not on the classpath).
package androidx.work.impl.constraints;

public interface ConstraintListener<T> {
    void onConstraintChanged(T newValue);
}
