// Stand-in for androidx.room.TransactionExecutor (Room is not on the classpath): scheduleNext runs the next queued
// task (EventRunnable's default kind, a library branch).
package androidx.room;

public abstract class TransactionExecutor {
    public abstract void scheduleNext();
}
