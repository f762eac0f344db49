// Stand-in for androidx.room.TransactionExecutor (minified S1.j_2): a() runs the next queued task.
package S1;

public abstract class j_2 {
    public abstract void a();
}
