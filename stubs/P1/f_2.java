// Stand-in for androidx.work.impl.constraints.trackers.ConstraintTracker (minified P1.f_2): e is the
// current state.
package P1;

public class f_2 {
    public Object e;
}
