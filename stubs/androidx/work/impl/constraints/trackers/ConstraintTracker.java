// Stand-in for androidx.work.impl.constraints.trackers.ConstraintTracker (WorkManager is not on the classpath): the
// state that its listener task hands on (EventRunnable kind 4, a library branch). The real field is private.
package androidx.work.impl.constraints.trackers;

public class ConstraintTracker<T> {
    public T currentState;
}
