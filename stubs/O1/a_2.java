// Stand-in for androidx.work.impl.constraints.ConstraintListener (minified O1.a_2).
package O1;

public interface a_2 {
    void a(Object newValue);
}
