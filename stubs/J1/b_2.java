// Stand-in for androidx.work.impl.ExecutionListener (minified J1.b_2).
package J1;

public interface b_2 {
    void b(R1.j_2 id, boolean needsReschedule);
}
