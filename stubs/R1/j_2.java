// Stand-in for androidx.work.impl.model.WorkGenerationalId (minified R1.j_2).
package R1;

public class j_2 {
}
